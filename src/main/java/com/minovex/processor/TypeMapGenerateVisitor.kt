package com.minovex.processor

import com.google.devtools.ksp.processing.CodeGenerator
import com.google.devtools.ksp.processing.Dependencies
import com.google.devtools.ksp.processing.KSPLogger
import com.google.devtools.ksp.processing.Resolver
import com.google.devtools.ksp.symbol.KSClassDeclaration
import com.google.devtools.ksp.symbol.KSVisitorVoid
import com.squareup.kotlinpoet.ClassName
import com.squareup.kotlinpoet.CodeBlock
import com.squareup.kotlinpoet.FileSpec
import com.squareup.kotlinpoet.PropertySpec

/**
 * A KSP visitor responsible for generating type maps for classes annotated with `@GenerateTypeMap`.
 *
 * The type map lists the resolved types of a class's properties, including their nullability.
 * Generated code is written to a new file.
 *
 * @property codeGenerator The code generator used to write the generated file to the output directory.
 * @property resolver The resolver used to collect the source files the generated file depends on.
 * @property logger The KSP logger.
 */
class TypeMapGenerateVisitor(
    private val codeGenerator: CodeGenerator,
    private val resolver: Resolver,
    private val logger: KSPLogger
) : KSVisitorVoid() {

    /**
     * Visits a class declaration and generates a type map for the class properties.
     *
     * If the class declaration is annotated with `@GenerateTypeMap`, this method will generate a new file
     * containing a NavTypeMap of the class type.
     *
     * @param classDeclaration The class declaration to process.
     * @param data Extra data passed to the visitor (not used in this case).
     */
    override fun visitClassDeclaration(classDeclaration: KSClassDeclaration, data: Unit) {
        for (annotation in classDeclaration.annotations) {
            // Matching is by short name only, so an annotation of the same simple name from
            // another package also triggers generation.
            if (annotation.shortName.asString() != "GenerateTypeMap") continue

            val imports = mutableSetOf<String>()
            val typeMapCode = CodeBlock.builder().add("NavTypeMap(\n")
            typeMapCode.indent()
            classDeclaration.getAllProperties().forEachIndexed { index, property ->
                val type = property.type.resolve()
                val nullable = type.isMarkedNullable
                val typeName =
                    "${type.toString().removeSuffix("?")}${if (nullable) "?" else ""}"
                // Types without a qualified name, such as local or anonymous ones, get no import.
                type.declaration.qualifiedName?.asString()?.let { qualifiedName ->
                    imports.add(qualifiedName)
                }

                var codeLine = "typeMapOf<$typeName>()"
                // No comma follows the last entry, so three properties yield two commas; the
                // property list is recomputed for every entry.
                if (index != classDeclaration.getAllProperties().toList().lastIndex) {
                    codeLine += ","
                }
                typeMapCode.add("$codeLine\n")
            }
            typeMapCode.unindent()
            typeMapCode.addStatement(")")

            generateCode(classDeclaration, typeMapCode.build(), imports)
            // Only one file is generated per class, even if the annotation is repeated.
            break
        }
    }

    /**
     * Generates the actual code for the type map and writes it to a new file.
     *
     * @param classDeclaration The class declaration that has been annotated with `@GenerateTypeMap`.
     * @param typeMapCode The generated code block representing the type map.
     * @param imports The qualified names of the property types to import.
     */
    private fun generateCode(
        classDeclaration: KSClassDeclaration,
        typeMapCode: CodeBlock,
        imports: Set<String>
    ) {
        val className = classDeclaration.simpleName.asString()

        // Get the name of the super type (if any), or use an empty string if no super type exists.
        val superClassName =
            classDeclaration.superTypes.firstOrNull()?.resolve()?.declaration?.simpleName?.asString()

        // With no super type the package contains an empty segment, as in
        // "com.example.generated.navigation..Foo".
        val packageName =  "com.example.generated.navigation.${superClassName ?: ""}.${className}"

        val classPackage = classDeclaration.packageName.asString()

        val outputClassName = "${className}TypeMap"

        val fileSpec = FileSpec.builder(packageName, outputClassName)
            .addImport(classPackage.substringBefore(".navigation") + ".navigation", "NavTypeMap", "typeMapOf")
        imports.forEach { import ->
            fileSpec.addImport(import.substringBeforeLast('.'), import.substringAfterLast('.'))
        }

        // Adjust the property name to use a lowercase first letter
        val propertyName = className
            .replaceFirstChar { it.lowercase() }

        // For class Foo the property is named fooTypeMap, and its declared type is resolved in the
        // navigation package it is imported from.
        fileSpec.addProperty(
            PropertySpec.builder(
                outputClassName.replace(className, propertyName),
                ClassName(classPackage.substringBefore(".navigation") + ".navigation", "NavTypeMap")
            ).initializer(typeMapCode)
                .build()
        )
        val fileSpecBuilt = fileSpec.build()

        // Depending on every source file, non-aggregating, makes any change to any file invalidate
        // this output.
        codeGenerator.createNewFile(
            dependencies = Dependencies(
                false,
                *resolver.getAllFiles().toList().toTypedArray()
            ), packageName = packageName, fileName = outputClassName
        ).bufferedWriter().use { writer -> fileSpecBuilt.writeTo(writer) }
    }
}
