package compose.layout;

import app.alarm.support.Checks;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class SpanLayoutInfo {
    public final Function2 span;
    public final Function1 start, center;
    public final Function4 modifier;
    public SpanLayoutInfo(Function1 start, Function2 span, Function1 center, Function4 modifier) {
        // Only span is checked for null; the other callbacks are stored unchecked.
        Checks.checkNotNullParameter("span", span);
        this.start = start;
        this.span = span;
        this.center = center;
        this.modifier = modifier;
    }
}
