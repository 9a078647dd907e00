/*
 * Base for detail screens of one model that has providers, shown as a single list. onCreate stores
 * the id from the arguments. refreshData loads the model from ProviderRepository by that id when
 * it is first needed, then lays out the model, a team heading and a titled section for each
 * non-empty provider group. configureAdapter registers the delegates that draw those rows.
 */
package app.directory.ui

import android.os.Bundle
import androidx.annotation.LayoutRes
import app.mapper.ProviderRepository
import app.model.TextOption
import app.model.TextValue
import app.model.specialty.HasProviders
import app.model.specialty.Specialty
import app.resources.AppResources
import adapters.ProviderListDelegate
import adapters.SeparatedTextDelegate
import adapters.TextSectionDelegate
import app.log.Logger
import app.search.ItemAdapter
import org.prilenex.heartnow.R

abstract class ModelDetailFragment<T : HasProviders>(titleId: Int, @LayoutRes layoutId: Int) : TitledFragment(titleId, layoutId) {

    override fun refreshData() {
        // The model is fetched only once and later refreshes reuse it; with no id nothing is
        // fetched, and the error below is logged.
        if (model == null) {
            modelId?.let {
                @Suppress("UNCHECKED_CAST")
                model = ProviderRepository.companion.getSpecialtyById(it) as T
            }
        }

        model?.let { model ->
            val data = mutableListOf<Any>(model as Specialty)

            data.add(TextOption(AppResources.helper.getResourceString(R.string.our_team), true))

            // An empty group adds neither its title nor its rows, so a model with doctors only
            // shows a single section.
            if (model.medicalDoctors.size > 0) {
                val title = AppResources.helper.getResourceString(R.string.provider_type_md).toUpperCase()

                data.add(TextValue(title))

                model.medicalDoctors.let {
                    it.forEach { data.add(it) }
                }
            }

            if (model.advancedPracticeProviders.size > 0) {
                val title = AppResources.helper.getResourceString(R.string.provider_type_app).toUpperCase()

                data.add(TextValue(title))

                model.advancedPracticeProviders.let {
                    it.forEach { data.add(it) }
                }
            }

            adapter?.setItems(data)
        } ?: run {
            Logger.e(javaClass, "reloadData", "No model!")
        }
    }

    override fun configureAdapter(adapter: ItemAdapter) {
        adapter.apply {
            addDelegate(SeparatedTextDelegate(R.layout.text_section_header_white))
            addDelegate(TextSectionDelegate())
            addDelegate(ProviderListDelegate(0, 1))
        }
    }

    protected var model: T? = null

    protected var modelId: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Bundle.getInt gives 0 when the key is missing, so arguments without an id still set
        // modelId to 0.
        arguments?.let {
            modelId = it.getInt("id")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        reloadData()
    }
}
