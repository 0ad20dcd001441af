/*
 * Checks that FileResolver.resolveFile appends a relative child to a base, whether the base has a
 * trailing slash or is empty. A child that starts with a slash is kept as it stands. A colon is
 * treated as an ordinary character of a relative name.
 */
package io.files

import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test

class FileResolverTest {
    @Test
    fun joinsRelativePathsAndKeepsRootedOnes() {
        assertEquals(File("/a/b/c"), FileResolver.resolveFile(File("/a/b"), "c"))
        assertEquals(File("/a/b/c"), FileResolver.resolveFile(File("/a/b/"), "c"))
        assertEquals(File("a/c"), FileResolver.resolveFile(File("a"), "c"))
        assertEquals(File("c"), FileResolver.resolveFile(File(""), "c"))
        assertEquals(File("/x/y"), FileResolver.resolveFile(File("/a"), "/x/y"))
        assertEquals(File("/a/b:c"), FileResolver.resolveFile(File("/a"), "b:c"))
    }
}
