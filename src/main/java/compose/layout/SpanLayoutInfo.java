package compose.layout;

import app.alarm.support.Checks;

import functions.ContentCallback;
import functions.ItemCallback;
import functions.SpanCallback;

import lambdas.ContentLambda;

public final class SpanLayoutInfo {
    public final SpanCallback span;
    public final ItemCallback start, center;
    public final ContentCallback modifier;
    public SpanLayoutInfo(ItemCallback start, SpanCallback span, ItemCallback center, ContentLambda modifier) {
        // Only span is checked for null; the other callbacks are stored unchecked.
        Checks.checkNotNullParameter("span", span);
        this.start = start;
        this.span = span;
        this.center = center;
        this.modifier = modifier;
    }
}
