package com.minovex.processor

import com.google.devtools.ksp.processing.SymbolProcessor
import com.google.devtools.ksp.processing.SymbolProcessorEnvironment
import com.google.devtools.ksp.processing.SymbolProcessorProvider

/**
 * The [GenerateTypeMapProcessorProvider] class provides an instance of [GenerateTypeMapProcessor]
 * for the Kotlin Symbol Processing (KSP) framework.
 */
class GenerateTypeMapProcessorProvider : SymbolProcessorProvider {
    /**
     * Creates and returns an instance of [GenerateTypeMapProcessor].
     * This method is part of the KSP framework and is called to initialize the symbol processor.
     *
     * @param environment The environment for symbol processing, providing access to code generation,
     *                    symbol resolution, and logging capabilities.
     * @return An instance of [GenerateTypeMapProcessor] to process annotations during the build process.
     */
    override fun create(environment: SymbolProcessorEnvironment): SymbolProcessor =
        GenerateTypeMapProcessor(environment.codeGenerator, environment.logger)
}
