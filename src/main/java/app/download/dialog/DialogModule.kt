/*
 * Builds the Koin module whose declarations come from DialogModuleDefinition.
 */
package app.download.dialog

import org.koin.dsl.module

val dialogModule = module(moduleDeclaration = DialogModuleDefinition)
