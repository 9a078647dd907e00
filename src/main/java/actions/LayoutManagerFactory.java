package actions;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Provide a layout manager for the recycler view.
 * 
 */
public final class LayoutManagerFactory extends j.i.b.d implements j.i.a.b {
    /**
     * A single shared instance, since the factory holds no state.
     */
    public static final LayoutManagerFactory _instance = new LayoutManagerFactory();
    
    /**
     * Provide a layout manager for the recycler view.
     * 
     */
    public LayoutManagerFactory() {
        super(1);
    }
    
    @Override 
    public Object a(Object o) {
        Context context = (Context) o;
        return new LinearLayoutManager(context);
    }
}
