package com.minovex.processor

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

/**
 * This annotation is used to generate a type map for a class,
 * listing the resolved types of its properties.
 *
 * The type map is written to a separate generated file as a top-level property named after the class
 * with a lowercase first letter and a `TypeMap` suffix.
 *
 * Example usage:
 * ```
 * @GenerateTypeMap
 * data class ExampleClass(val name: String, val age: Int)
 * ```
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class GenerateTypeMap
