package alarm.json

import kotlinx.serialization.descriptors.SerialDescriptor

internal class ReadIfAbsentReference(private val receiver: ReadIfAbsentDecoder) {

    /**
     * True when the element at [index] is not optional and its descriptor is nullable;
     * the result is also stored on the receiver.
     */
    operator fun invoke(descriptor: SerialDescriptor, index: Int): Boolean {
        // True only for a required element whose type accepts null; an optional nullable element
        // still gives false.
        val result =
            if (descriptor.isElementOptional(index) || !descriptor.getElementDescriptor(index).isNullable) false
            else true
        receiver.lastResult = result
        return result
    }
}
