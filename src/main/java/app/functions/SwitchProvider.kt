/*
 * A no-argument function that returns source.provide() for index 0 and the source itself for any
 * other index.
 */
package app.functions

import kotlin.jvm.internal.Lambda

class SwitchProvider(val source: Provider2, val index: Int) :
    Lambda<Any?>(0),
    () -> Any? {
    override fun invoke(): Any? = when (index) {
        0 -> source.provide()
        else -> source
    }
}
