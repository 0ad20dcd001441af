package app.input

class FinishComposingTextCommand : InputCommant {
    /**
     * Instances carry no state, so any two compare equal and share one hash.
     */
    override fun equals(other: Any?) = other is FinishComposingTextCommand

    override fun hashCode() = FinishComposingTextCommand::class.hashCode()

    override fun toString() = "FinishComposingTextCommand()"
}
