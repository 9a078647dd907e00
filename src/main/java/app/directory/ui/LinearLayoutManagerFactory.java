/*
 * Stateless Kotlin function object that builds a LinearLayoutManager, vertical by default, for the
 * Context it is given. The shared INSTANCE can be reused because it keeps no state.
 */
package app.directory.ui;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LinearLayoutManagerFactory extends Lambda implements Function1 {
    public static final LinearLayoutManagerFactory INSTANCE = new LinearLayoutManagerFactory();

    @Override
    public Object invoke(Object obj) {
        Context context = (Context) obj;
        return new LinearLayoutManager(context);
    }

    public LinearLayoutManagerFactory() {
        // Arity 1 tells the Lambda base class that invoke takes one argument.
        super(1);
    }
}
