/*
 * Builds a list screen: it inflates the layout, creates an ItemAdapter, lets the subclass
 * configure it in setupAdapter, sends item clicks to openDetail and attaches the adapter to the
 * RecyclerView with a layout manager from the constructor factory. A scroll listener sums vertical
 * scroll deltas and fades the close button out past 100px and back in below that. The fades run
 * one at a time: closeButtonAnimating blocks a new fade, and closeButtonAlpha keeps the latest
 * target for when the running fade ends. Views are looked up through findCachedViewById, which
 * keeps the views it finds in a map, and loadItems runs on every onResume.
 */
package actions

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.model.specialty.Provider
import kit.android.util.ItemListener
import app.log.Logger
import app.search.ItemAdapter
import app.search.nav.NavLauncher
import org.prilenex.heartnow.R
import org.prilenex.heartnow.ui.activities.PRProviderDetailActivity

/**
 * Base for list screens. Subclasses fill the adapter in setupAdapter and reload it in loadItems.
 * The layout must contain R.id.list and R.id.closeButton.
 */
abstract class RecyclerActivity @JvmOverloads constructor(
    private val layoutResId: Int = R.layout.activity_recycler_view,
    private val createLayoutManager: (Context) -> RecyclerView.LayoutManager = { context -> LinearLayoutManager(context) }
) : AppCompatActivity() {
    // Assigned once in onCreate and null before it; subclasses can read it but not replace it.
    var adapter: ItemAdapter? = null
        private set

    // Created lazily on the first lookup; it holds only views that were actually found.
    private var viewCache: HashMap<Int, View>? = null
    private var recyclerView: RecyclerView? = null
    // True from just before an animator starts until its end callback, so only one fade runs at a
    // time.
    var closeButtonAnimating = false
    // The most recently requested alpha, read when a fade ends so the last request wins.
    private var closeButtonAlpha = 1f

    // Called from onResume, which comes after onCreate, so the adapter already exists when this
    // runs.
    abstract fun loadItems()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutResId)

        // setupAdapter runs before the click listener is set and before the adapter is attached to
        // the list.
        adapter = ItemAdapter(this).also { adapter ->
            setupAdapter(adapter)
            // Items arrive as Any; openDetail picks the screen by the item's runtime type.
            adapter.itemClickListener = object : ItemListener<Any> {
                override fun onItem(obj: Any) {
                    openDetail(obj)
                }
            }
        }

        // Goes through the cache, so later lookups of the list return this same view.
        recyclerView = findCachedViewById(R.id.list) as RecyclerView?
        recyclerView?.layoutManager = createLayoutManager(this)
        recyclerView?.adapter = adapter
        (recyclerView?.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        // Fades the close button out once the list has been scrolled down more than 100px
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Running total of dy since the listener was attached; scrolling up subtracts.
            // Example: down 60 then 50 gives 110 and hides the button; up 20 gives 90 and shows it
            // again.
            var dySum: Int = 0

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {}

            // This runs on every scroll step, so show and hide are requested over and over;
            // animateCloseButton returns early when the button already has the target alpha.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                dySum += dy
                val extent = recyclerView.computeVerticalScrollExtent()
                val offset = recyclerView.computeVerticalScrollOffset()
                val range = recyclerView.computeVerticalScrollRange()

                Logger.log(javaClass, "onScrolled", "dx: $dx, dy: $dy, extent: $extent, offset: $offset, range: $range, dySum: $dySum")

                // The decision uses only the summed deltas; extent, offset and range are only
                // logged.
                if (dySum > 100) {
                    hideCloseButton()
                } else {
                    showCloseButton()
                }
            }
        })

    }

    // Only Provider items open a screen; items of any other type are ignored unless a subclass
    // overrides this.
    open fun openDetail(viewModel: Any) {
        when (viewModel) {
            is Provider -> ArrayList<Provider>().apply {
                add(viewModel)
                NavLauncher.launchActivityModal(
                    this@RecyclerActivity,
                    PRProviderDetailActivity::class.java,
                    0,
                    0,
                    (PRProviderDetailActivity.Companion).createArguments(this, viewModel)
                )
            }
        }
    }

    abstract fun setupAdapter(adapter: ItemAdapter)

    // Reloads every time the screen returns to the foreground, including right after onCreate.
    override fun onResume() {
        super.onResume()
        loadItems()
    }

    // The View parameter matches the signature that android:onClick in a layout needs.
    fun onCloseClicked(view: View) {
        finish()
    }

    fun hideCloseButton() {
        animateCloseButton(0f)
    }

    fun showCloseButton() {
        animateCloseButton(1f)
    }

    // Trace: a request for 0 arrives while a fade to 1 runs; it stores 0 and starts nothing.
    // onAnimationEnd clears the flag and calls again with 0, which starts the new fade. When the
    // stored alpha already matches the button, that call does nothing and the chain stops.
    fun animateCloseButton(alpha: Float) {
        val closeButton = findCachedViewById(R.id.closeButton) as AppCompatImageView

        // A change asked for while a fade is running is kept and made when that fade ends.
        closeButtonAlpha = alpha
        if (closeButton.alpha != alpha && !closeButtonAnimating) {
            ObjectAnimator.ofFloat(findCachedViewById(R.id.closeButton) as AppCompatImageView, "alpha", alpha).apply {
                duration = 200L
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationCancel(animator: Animator) {}
                    override fun onAnimationEnd(animator: Animator) {
                        closeButtonAnimating = false
                        animateCloseButton(closeButtonAlpha)
                    }
                    override fun onAnimationRepeat(animator: Animator) {}
                    override fun onAnimationStart(animator: Animator) {}
                })
                closeButtonAnimating = true
                start()
            }
        }
    }

    // A miss falls back to findViewById and stores only a non-null result, so an id that is not
    // found is looked up again on each call.
    open fun findCachedViewById(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }

        return viewCache?.get(id)
            ?: findViewById<View>(id)?.also { view -> viewCache?.put(id, view) }
    }
}
