/*
 * A plain holder of a root and four views, all fixed at construction. FragmentAboutBinding extends
 * it with named fields for the same views.
 */
package binding;

import android.view.View;

/** The views of a small screen, in the order its layout binds them. */
public class LayoutBinding {
    public final View root;
    public final View first;
    public final View second;
    public final View third;
    public final View fourth;

    public LayoutBinding(View root, View first, View second, View third, View fourth) {
        this.root = root;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
}
