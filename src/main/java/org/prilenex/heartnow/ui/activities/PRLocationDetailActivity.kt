/*
 * Shows one location's details: a map, the location record, a team heading, then its medical
 * doctors and advanced practice providers under separate headings. onCreate reads the location id
 * from the intent extras. loadItems later resolves that id through ProviderRepository, builds the
 * item list and hands it to the adapter, whose delegates are registered in setupAdapter. The
 * location is cached after the first successful lookup.
 */
package org.prilenex.heartnow.ui.activities

import android.os.Bundle
import android.view.WindowManager
import app.mapper.ProviderRepository
import app.model.specialty.Location
import actions.RecyclerActivity
import adapters.LocationDetailDelegate
import adapters.MapItemDelegate
import adapters.ProviderListDelegate
import adapters.SeparatedTextDelegate
import adapters.TextSectionDelegate
import app.model.LocationList
import app.model.TextOption
import app.model.TextValue
import app.resources.AppResources
import java.util.Locale
import app.log.Logger
import app.search.ItemAdapter
import org.prilenex.heartnow.R

class PRLocationDetailActivity: RecyclerActivity() {

    private var location: Location? = null
    private var locationId: Int? = null

    override fun setupAdapter(adapter: ItemAdapter) {
        adapter.addDelegate(MapItemDelegate())
        adapter.addDelegate(LocationDetailDelegate(this))
        adapter.addDelegate(SeparatedTextDelegate(R.layout.text_section_header_white))
        adapter.addDelegate(TextSectionDelegate())
        adapter.addDelegate(ProviderListDelegate(0, 1))
    }

    override fun loadItems() {
        // The repository is queried only while no location is cached; if the id is absent or the
        // lookup yields null, the next loadItems call tries again.
        if (location == null) {
            locationId?.let {
                location = ProviderRepository.companion.getLocationById(it)
            }
        }
        var currentLocation = location
        if (currentLocation == null) {
            Logger.log(this::class.java, "reloadData", "No model!")
            return
        }
        // Items go in display order: map list, location, team title, then a header and its
        // providers for each group; an empty group gets neither, so a location with no doctors
        // starts straight at the advanced practice header.
        val list = mutableListOf<Any?>()
        list.add(LocationList(arrayListOf(currentLocation)))
        list.add(currentLocation)
        list.add(TextOption(AppResources.helper.getResourceString(R.string.our_team), true))
        if (currentLocation.medicalDoctors.isNotEmpty()) {
            list.add(TextValue(AppResources.helper.getResourceString(R.string.provider_type_md).uppercase(Locale.getDefault())))
            currentLocation.medicalDoctors.forEach { list.add(it) }
        }
        if (currentLocation.advancedPracticeProviders.isNotEmpty()) {
            list.add(TextValue(AppResources.helper.getResourceString(R.string.provider_type_app).uppercase(Locale.getDefault())))
            currentLocation.advancedPracticeProviders.forEach { list.add(it) }
        }
        // If adapter is null, the built list is dropped and nothing is shown.
        adapter?.setItems(list)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Let the layout extend beyond the screen edges.
        window.setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        // Without this extra, locationId stays null and loadItems logs "No model!" instead of
        // filling the list.
        if (intent.hasExtra(EXTRA_LOCATION_ID)) {
            locationId = intent.getIntExtra(EXTRA_LOCATION_ID, -1)
        }
    }

    companion object {
        private val EXTRA_LOCATION_ID = "ExtraLocationId"

        /**
         * The key written here is the one onCreate reads back.
         */
        fun createArguments(location: Location): Bundle {
            val args = Bundle()
            args.putInt(EXTRA_LOCATION_ID, location.id)

            return args
        }
    }

}
