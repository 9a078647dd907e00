package actions;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Provide a layout manager for the recycler view.
 * 
 */
public final class LayoutManagerFactory extends Lambda implements Function1 {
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
    public Object invoke(Object o) {
        Context context = (Context) o;
        return new LinearLayoutManager(context);
    }
}
