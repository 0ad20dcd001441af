package app.input

import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.text.input.EditingBuffer

class FinishComposingTextCommand : EditCommand {
    /** Commits the composing region as typed text; the buffer's own members for it are Compose-internal. */
    override fun applyTo(buffer: EditingBuffer) =
        androidx.compose.ui.text.input.FinishComposingTextCommand().applyTo(buffer)

    /**
     * Instances carry no state, so any two compare equal and share one hash.
     */
    override fun equals(other: Any?) = other is FinishComposingTextCommand

    override fun hashCode() = FinishComposingTextCommand::class.hashCode()

    override fun toString() = "FinishComposingTextCommand()"
}
