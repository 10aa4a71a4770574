package com.velrolia.sdk_core

import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits a Unit value to the given FlowCollector.
 */
internal val UnitFlowEmitter: suspend FlowCollector<Unit>.() -> Unit = { emit(Unit) }
