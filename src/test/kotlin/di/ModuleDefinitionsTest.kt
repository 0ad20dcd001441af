/*
 * Checks three fold operations of ModuleDefinitions over a two-element coroutine context. NameFold
 * joins the elements' strings with a comma, CountFold counts the elements, and ContextHolderResult
 * returns the accumulator itself.
 */
package di

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class ModuleDefinitionsTest {
    private val context = CoroutineName("alarm") + Dispatchers.Unconfined

    @Test
    fun foldKindsJoinCountAndHandBackTheAccumulator() {
        // Starting from an empty string puts no separator before the first element.
        assertEquals("CoroutineName(alarm), Dispatchers.Unconfined", context.fold<Any?>("", ModuleDefinitions.NameFold))
        assertEquals(2, context.fold<Any?>(0, ModuleDefinitions.CountFold))
        val state = StringBuilder("state")
        assertSame(state, context.fold<Any?>(state, ModuleDefinitions.ContextHolderResult))
    }
}
