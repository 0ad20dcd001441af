package app.input

/** The range of items a [SelectionHolder] works over. */
interface ItemGroup
