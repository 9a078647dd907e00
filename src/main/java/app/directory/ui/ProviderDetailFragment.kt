/*
 * Shows one provider's details as a single list and lets the user call numbers, add, save and
 * delete phone numbers, export the contact and mark a favorite. onCreate reads the provider id
 * from the arguments. reloadData fetches the provider from ProviderRepository once and then
 * rebuilds the whole list; onResume and every phone change call it again. The adapter built in
 * onCreateView gets cell callbacks that route through the private top-level functions below back
 * into this fragment. Saved numbers carry their list position as index, which is reset on each
 * rebuild, and unsaved drafts stay in extraPhones until they are saved or dropped.
 */
package app.directory.ui

import adapters.LocationDetailDelegate
import adapters.SeparatedTextDelegate
import adapters.ThumbnailItemDelegate
import android.Manifest
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import actions.OpenSettingsAction
import actions.PermissionListener
import app.mapper.ProviderRepository
import app.model.TextOption
import app.model.specialty.PhoneNumber
import app.model.specialty.Provider
import app.model.specialty.Specialty
import app.resources.AppResources
import app.util.DataUtils
import app.log.Logger
import app.search.ItemAdapter
import app.directory.ui.PhoneNumber as EditablePhoneNumber
import kit.android.util.ItemListener
import kit.android.util.Permissions
import org.prilenex.heartnow.R
import org.prilenex.heartnow.ui.activities.PRSpecialtyDetailActivity

class ProviderDetailFragment: Fragment() {

	private var providerId: Int? = null
	private var provider: Provider? = null
	private var adapter: ItemAdapter? = null
	/**
	 * Draft phone rows not yet saved. Each draft gets the next number of draftCount as its index,
	 * so no two drafts share one; removal goes by the draft itself.
	 */
	private val extraPhones = arrayListOf<EditablePhoneNumber>()
	/**
	 * Only ever grows, so a removed draft's index is never handed out again.
	 */
	private var draftCount = 0

	fun reloadData() {
        if (provider == null) {
            providerId?.let {
                provider = ProviderRepository.companion.getProviderById(it)
            }
        }

		provider?.let { provider ->
			val data = mutableListOf<Any?>(provider)

			data.addAll(provider.specialties)

			data.add(ProviderMainNumberWrapper(provider))

			val numbers = provider.phoneNumbers.size

			// Each saved number's index is reset to its position on every rebuild, and
			// deletePhoneNumber relies on it to remove the right entry. Deleting index 1 of three
			// numbers makes the old index 2 become 1 on the next rebuild.
			for (i in 0 until numbers) {
				val phone = provider.phoneNumbers[i]
				phone.index = i
				data.add(phone)
			}

			// Drafts come after the saved numbers and before the locations, in the order they were
			// added.
			data.addAll(extraPhones)

			data.add(TextOption(AppResources.helper.getResourceString(R.string.locations), false))

			data.addAll(provider.locations)


			data.add(TextOption(AppResources.helper.getResourceString(R.string.provider_detail_section_education), true))

			data.addAll(provider.education)

			data.add(TextOption(AppResources.helper.getResourceString(R.string.provider_detail_section_board_certifications), true))

			data.addAll(provider.boardCertifications)

			adapter?.setItems(data)
		} ?: run {
			Logger.e(javaClass, "reloadData", "No provider!")
		}
	}

	override fun onDestroyView() {
        super.onDestroyView()

	}

    override fun onResume() {
        super.onResume()

        reloadData()
    }

	fun deletePhoneNumber(phone: app.model.specialty.PhoneNumber) {
	    // Without a number or an attached activity nothing happens; the repository delete and the
	    // in-memory removal run only after the user confirms the dialog.
	    phone.number?.let { number ->
	        activity?.let { activity ->
	            val message = requireContext().getString(R.string.delete_prompt, AppResources.helper.formatPhoneNumber(number))

	            DataUtils.showQuestionDialog(activity, message, R.string.delete, R.string.cancel, {
	                ProviderRepository.companion.deletePhoneNumber(phone)

					// Removing the entry from the cached provider as well keeps the next rebuild
					// in step with the repository, because reloadData reuses that provider instead
					// of fetching it again.
					provider?.phoneNumbers?.removeAt(phone.index)

                    reloadData()
                })
            }
        }
    }

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
	{
		val view = inflater.inflate(R.layout.fragment_recycler_view, container, false)
		val context = view.context

		adapter = ItemAdapter(context).apply {
			addDelegate(ProviderHeaderHolder())
			addDelegate(ThumbnailItemDelegate(R.layout.provider_detail_specialty_item))
			addDelegate(SeparatedTextDelegate(R.layout.text_section_header_white))
			addDelegate(LocationDetailDelegate(activity))
			addDelegate(TextItemBinder())

			addDelegate(PhoneCell({ callPhoneNumberFrom(this@ProviderDetailFragment, it) }, {
				// A new draft gets the count of drafts made so far as its index.
				extraPhones.add(EditablePhoneNumber("mobile", "", draftCount++))
				reloadData()
			}, { exportProvider(this@ProviderDetailFragment, it) }, { saveFavoriteFrom(this@ProviderDetailFragment, it) }))

			// Saving turns the draft into a repository phone number for this provider and looks it
			// up again. Only when that lookup finds it is it added to the cached provider and the
			// draft dropped; otherwise the draft row stays.
			addDelegate(EditPhoneCell({ phone ->
				provider?.let {
					val number = PhoneNumber(it.id, phone.label, phone.number)

					val added = ProviderRepository.companion.run { savePhoneNumber(number); findPhoneNumber(number) }

					added?.let { createdNumber ->
						provider?.phoneNumbers?.add(createdNumber)

						extraPhones.remove(phone)
						reloadData()
					}
				}
			}, {
				// The second callback discards a draft without touching the repository.
				extraPhones.remove(it)
				reloadData()
			}))

			addDelegate(SavedPhoneCell({ callPhoneNumberFrom(this@ProviderDetailFragment, it) }, { deletePhoneNumberFrom(this@ProviderDetailFragment, it) }))

			itemClickListener = object : ItemListener<Any> {
				override fun onItem(obj: Any) {
					openSpecialty(this@ProviderDetailFragment, obj)
				}
			}
		}

		(view as? RecyclerView)?.let { recyclerView ->
			recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
			recyclerView.adapter = adapter
			(recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
		}

		return view
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		arguments?.let {
			providerId = it.getInt(ARG_PROVIDER_ID)
		}
	}

	fun saveFavorite(f: Provider) {
	    ProviderRepository.companion.setFavorite(f)
	}

	fun callPhoneNumber(s: String?) {
	    s?.let { phoneNumber -> activity?.let { activity -> DataUtils.promptToCallPhoneNumber(activity, phoneNumber) } }
	}

	companion object {

		@JvmStatic private val ARG_PROVIDER_ID = "provider_id"

		@JvmStatic fun newInstance(id: Int) = ProviderDetailFragment().apply {
			// Stores the id under the same key that onCreate reads back.
			arguments = Bundle().apply { putInt(ARG_PROVIDER_ID, id) }
		}
	}
}

private fun deletePhoneNumberFrom(c: ProviderDetailFragment, d: app.model.specialty.PhoneNumber) = c.deletePhoneNumber(d)

/**
 * Shares the provider as a vCard once storage write permission is held. Otherwise it either
 * requests the permission or, when asking again would not help, offers to open settings.
 */
private fun exportProvider(c: ProviderDetailFragment, f: Provider)
{
	c.activity?.let { activity ->
		val permission = Manifest.permission.WRITE_EXTERNAL_STORAGE

		if(Permissions.hasPermission(activity.applicationContext, permission)) {
			DataUtils.shareContactVCard(activity, f)
		} else {
			var shouldAsk = true

			// If reading the stored flag fails, shouldAsk stays true and the permission is
			// requested.
			try {
				val preferences = activity.getSharedPreferences(Permissions::class.java.name, Context.MODE_PRIVATE)

				// Asking again only helps if it never happened or a rationale may still be shown
				shouldAsk = !preferences.getBoolean("HAS_REQUESTED_" + permission, false) || activity.shouldShowRequestPermissionRationale(permission)
			} catch(e: Exception) {
				Logger.e(Permissions::class.java, "canRequestPermission", e)
			}

			if(shouldAsk) {
                val permissionListener = PermissionListener(activity, f)

                // The same request code ties the registered listener to this request, so the
                // permission result can be passed to it. If the permission is already held at this
                // point, the listener is told directly and its registration removed.
                if(Permissions.hasPermission(activity, permission)) {
                    Permissions.notifyResult(permissionListener, permission, true)
                    Permissions.removeListener(42678)
                } else {
                    Permissions.addListener(permissionListener, 42678)

                    ActivityCompat.requestPermissions(activity, arrayOf(permission), 42678)
                }
			} else {
			    val message = activity.getString(R.string.prompt_goto_settings)

			    DataUtils.showQuestionDialog(activity, message, R.string.prompt_goto_settings_positive_button, R.string.cancel, OpenSettingsAction(activity))
            }
		}
	}
}

private fun callPhoneNumberFrom(c: ProviderDetailFragment, s: String?) = c.callPhoneNumber(s)

private fun saveFavoriteFrom(c: ProviderDetailFragment, f: Provider) = c.saveFavorite(f)

/**
 * Only Specialty rows open a screen; taps on any other row are ignored.
 */
private fun openSpecialty(c: ProviderDetailFragment, obj: Any?) {
    c.activity?.let {
        if (obj is Specialty) {
            DataUtils.launchActivityModal(c, PRSpecialtyDetailActivity::class.java, 0, 0, (PRSpecialtyDetailActivity.Companion).createArguments(obj))
        }
    }
}
