package app.modules

/** A group of items, each with a [Item.metric] to compare them by. */
class ItemGroup(val items: List<Item>)
