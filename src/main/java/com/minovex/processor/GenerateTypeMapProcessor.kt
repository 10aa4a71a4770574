package com.minovex.processor

import com.google.devtools.ksp.processing.CodeGenerator
import com.google.devtools.ksp.processing.KSPLogger
import com.google.devtools.ksp.processing.Resolver
import com.google.devtools.ksp.processing.SymbolProcessor
import com.google.devtools.ksp.symbol.KSAnnotated
import com.google.devtools.ksp.symbol.KSClassDeclaration
import com.google.devtools.ksp.validate
import kotlin.reflect.KClass

/**
 * The [GenerateTypeMapProcessor] class processes all classes that are annotated with [GenerateTypeMap]
 * and uses [TypeMapGenerateVisitor] to generate type maps.
 */
class GenerateTypeMapProcessor(
    private val codeGenerator: CodeGenerator,
    private val logger: KSPLogger
) : SymbolProcessor {
    override fun process(resolver: Resolver): List<KSAnnotated> {
        val typeMapGenerateVisitor = TypeMapGenerateVisitor(
            codeGenerator = codeGenerator,
            resolver = resolver,
            logger = logger
        )

        // Get all symbols annotated with @GenerateTypeMap
        val allSymbols = getSymbols(resolver, GenerateTypeMap::class)

        // Symbols whose types are not yet resolvable are held back for a later round, so they are
        // never visited with partial type information.
        val symbolsToProcess = allSymbols.filter { it.validate() }.toList()

        // Apply the visitor to each symbol that will be processed
        symbolsToProcess.forEach {
            // Generation happens inside this call, so each valid class gets its file in the same
            // round it is found.
            it.accept(typeMapGenerateVisitor, Unit)
        }

        // Return symbols that did not pass validation to be deferred
        return allSymbols.toList().minus(symbolsToProcess.toSet())
    }

    /**
     * Only class declarations are kept, so the annotation placed anywhere else is silently
     * ignored.
     */
    private fun getSymbols(resolver: Resolver, cls: KClass<*>) = resolver.getSymbolsWithAnnotation(
        annotationName = cls.qualifiedName ?: "",
    ).filterIsInstance<KSClassDeclaration>()
}
