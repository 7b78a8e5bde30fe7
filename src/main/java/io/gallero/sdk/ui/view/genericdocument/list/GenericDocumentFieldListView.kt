/*
 * Shows the fields read from generic documents as a list inside a bottom sheet, with a confidence
 * badge, a field count, and clear and submit buttons. The init block inflates the layout, wires
 * the clicks to the view model and registers a callback on the sheet's behavior. attachViewModel
 * stores the model and collects its documents, averageConfidence and detailsOpened flows in the
 * lifecycle scope of the view tree. Sheet state and the model's details flag are synced both ways:
 * user drags report to the model, and the model's flag drives the sheet. If no lifecycle owner is
 * found when the model is attached, nothing is collected.
 */
package io.gallero.sdk.ui.view.genericdocument.list

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.transition.Fade
import android.transition.Transition
import android.transition.TransitionManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import io.gallero.genericdocument.entity.Field
import io.gallero.genericdocument.entity.FieldProperties
import io.gallero.genericdocument.entity.GenericDocument
import io.gallero.genericdocument.entity.ValidationStatus
import io.gallero.sdk.ui.genericdocument.R
import io.gallero.sdk.ui.genericdocument.databinding.GalleroSdkGenericDocumentListViewBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlin.math.roundToInt

class GenericDocumentFieldListView
    @JvmOverloads constructor(
            context: Context,
            attrs: AttributeSet
    ) : FrameLayout(context, attrs), IGenericDocumentFieldListView {

        companion object {
            /**
             * Alpha on the 0–255 scale that setBottomSheetPrimaryColor applies to the clear
             * button's text while the button is disabled.
             */
            private const val DISABLED_BUTTON_ALPHA = 100
            /**
             * Length of the fade that hides or shows the fields count when the sheet changes
             * state.
             */
            private const val FADE_ANIMATION_DURATION_MS = 100L
        }

        // Stays null until attachViewModel runs, so the safe calls in the click handlers ignore
        // clicks made before then.
        private var viewModel: IGenericDocumentFieldListView.ViewModel? = null
        // The adapter reads this property through a lambda each time, so assigning a new
        // configuration, or changing one of its fields, reaches the rows on their next bind.
        internal var configuration: GenericDocumentViewConfiguration
        internal val binding: GalleroSdkGenericDocumentListViewBinding
        private val bottomSheetBehavior: BottomSheetBehavior<View>
        private val fieldAdapter: GenericDocumentFieldItemAdapter

        init {
            binding = GalleroSdkGenericDocumentListViewBinding.inflate(LayoutInflater.from(context), this, true)

            binding.genericDocumentClearButton.setOnClickListener {
                viewModel?.clearClick()
            }
            binding.genericDocumentSubmitButton.setOnClickListener {
                viewModel?.submitButtonClick()
            }
            binding.genericDocumentConfidenceView.setOnClickListener { toggleDetails() }
            binding.genericDocumentBottomSheetPeekArrow.setOnClickListener { toggleDetails() }

            configuration = GenericDocumentViewConfiguration.prepareDefault(context)

            binding.genericDocumentVerticalRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            fieldAdapter = GenericDocumentFieldItemAdapter(context) { configuration }
            binding.genericDocumentVerticalRecyclerView.adapter = fieldAdapter

            // Expects the sheet's layout params to be CoordinatorLayout params that carry a
            // BottomSheetBehavior; otherwise the cast throws while the view is being constructed.
            bottomSheetBehavior = (binding.genericDocumentBottomSheet.layoutParams as CoordinatorLayout.LayoutParams).behavior as BottomSheetBehavior<View>
            bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {

                // The fade starts before the visibility change because beginDelayedTransition
                // records the current state and animates the next layout pass. Only collapsed and
                // hidden report detailsClosed, so dragging and settling just hide the count
                // without telling the model.
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                        animateFieldsCount()
                        binding.genericDocumentFieldsCount.visibility = View.VISIBLE
                        viewModel?.detailsOpened()
                    } else {
                        animateFieldsCount()
                        binding.genericDocumentFieldsCount.visibility = View.INVISIBLE
                        if (newState == BottomSheetBehavior.STATE_COLLAPSED || newState == BottomSheetBehavior.STATE_HIDDEN) {
                            viewModel?.detailsClosed()
                        }
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    // do nothing
                }

                private fun animateFieldsCount() {
                    val transition: Transition = Fade()
                    transition.duration = FADE_ANIMATION_DURATION_MS
                    TransitionManager.beginDelayedTransition(binding.genericDocumentFieldsCount.parent as ViewGroup, transition)
                }

            })
        }

        // Walks the child documents depth-first. A document with at least one displayable field
        // adds a header and then its fields. Its descendants' entries come next, even when the
        // document has no fields of its own. A header names only the immediate parent: top-level
        // children get plain names, and a grandchild Back under Passport is labelled "Passport —
        // Back".
        private fun extractChildrenFields(
            childrenDocuments: List<GenericDocument>,
            parent: GenericDocument? = null
        ): List<GenericDocumentListViewModel> {
            val result = mutableListOf<GenericDocumentListViewModel>()

            for (document in childrenDocuments) {
                val fields = document.fields
                    .filter { shouldDisplayField(it) }
                    .map { FieldViewModel(it) }
                val fieldsOfChildren = extractChildrenFields(document.children, document)

                if (fields.isNotEmpty()) {
                    val name = parent?.let { "${getDocumentDisplayName(parent)} — ${getDocumentDisplayName(document)}" }
                        ?: getDocumentDisplayName(document)
                    val header = SectionViewModel(name)
                    result.add(header)
                    result.addAll(fields)
                }
                result.addAll(fieldsOfChildren)
            }
            return result
        }

        // Uses the configured display text for the document type and falls back to the type's name
        // when no entry exists.
        private fun getDocumentDisplayName(document: GenericDocument) =
            configuration.documentDisplayMap[document.type.normalizedName]?.defaultDisplayText ?: document.type.name

        // Exclusion and Invalid status win over any display state. A field type missing from
        // fieldsDisplayMap, or with any state other than the two listed, is hidden.
        // VisibleIfNotEmpty hides a field whose value is null or whose text is blank.
        private fun shouldDisplayField(field: Field): Boolean {
            val fieldProperties = configuration.fieldsDisplayMap[field.type.normalizedName]
            val isExcluded = configuration.excludedFields.contains(field.type.normalizedName)

            if (isExcluded) return false
            if (field.validationStatus == ValidationStatus.Invalid) return false

            return when (fieldProperties?.defaultDisplayState) {
                FieldProperties.DisplayState.AlwaysVisible -> true
                FieldProperties.DisplayState.VisibleIfNotEmpty -> !field.value?.text.isNullOrBlank()
                else -> false
            }
        }

        private fun subscribeViews(viewModel: IGenericDocumentFieldListView.ViewModel) {
            findViewTreeLifecycleOwner()?.also { lifecycleOwner ->
                val scope = lifecycleOwner.lifecycleScope

                // The top-level documents' own fields go first and get no section header. The
                // headers and fields of nested documents follow them.
                viewModel
                    .documents
                    .onEach { documents ->
                        val result = documents
                            .map { it.fields }
                            .flatten()
                            .filter { shouldDisplayField(it) }
                            .map { FieldViewModel(it) }

                        val children = extractChildrenFields(
                            documents.map { it.children }.flatten()
                        )
                        val allResults = result + children

                        // The callback runs after the diffed list is committed, so the scroll to
                        // the top happens once the new rows are in place.
                        fieldAdapter.submitList(allResults) {
                            binding.genericDocumentVerticalRecyclerView.scrollToPosition(0)
                        }

                        // This button and the submit button depend only on whether any document
                        // exists, not on whether any field passed the filter.
                        binding.genericDocumentClearButton.isEnabled = documents.isNotEmpty()
                        binding.genericDocumentFieldsCount.setTextColor(configuration.fieldsCountTextColor)
                        // fieldsCountText is an arbitrary format string; if formatting throws, the
                        // bundled resource string is used. Only field rows are counted, not the
                        // section headers.
                        try {
                            binding.genericDocumentFieldsCount.text =
                                String.format(configuration.fieldsCountText, allResults.count { it is FieldViewModel })
                        } catch (e: Throwable) {
                            binding.genericDocumentFieldsCount.text =
                                resources.getString(R.string.generic_document_fields_count, allResults.count { it is FieldViewModel })
                        }
                        binding.genericDocumentSubmitButton.isEnabled = documents.isNotEmpty()
                    }
                    .launchIn(scope)

                viewModel
                    .averageConfidence
                    .onEach { averageConfidence ->
                        if (averageConfidence > 0.0) {
                            // The value is shown as a rounded percentage: 0.874 becomes 87. If the
                            // configured format throws, the bundled resource string is used.
                            try {
                                binding.genericDocumentConfidenceView.text = String.format(
                                    configuration.confidenceValue,
                                    (averageConfidence * 100).roundToInt()
                                )
                            } catch (e : Throwable){
                                binding.genericDocumentConfidenceView.text = resources.getString(
                                    R.string.generic_document_confidence_value,
                                    (averageConfidence * 100).roundToInt()
                                )
                            }
                            // The rounded background is set again on every emission because the
                            // no-data branch removes it.
                            binding.genericDocumentConfidenceView.setBackgroundResource(R.drawable.gallero_rounded_corners)
                            binding.genericDocumentConfidenceView.setTextColor(configuration.fieldConfidenceTextColor)
                            binding.genericDocumentConfidenceView.backgroundTintList = ColorStateList.valueOf(
                                when {
                                    // The comparisons are strict, so exactly 0.9 uses the moderate
                                    // colour and exactly 0.5 uses the low one.
                                    averageConfidence > 0.9 -> configuration.fieldConfidenceHighColor
                                    averageConfidence > 0.5 -> configuration.fieldConfidenceModerateColor
                                    else -> configuration.fieldConfidenceLowColor
                                }
                            )
                        } else {
                            // Zero or negative confidence shows noDataTitle in the primary colour
                            // with no background.
                            binding.genericDocumentConfidenceView.text = configuration.noDataTitle
                            binding.genericDocumentConfidenceView.setTextColor(configuration.primaryColor)
                            binding.genericDocumentConfidenceView.background = null
                        }
                    }
                    .launchIn(scope)

                viewModel
                    .detailsOpened
                    .onEach { opened ->
                        val state = if (opened) {
                            BottomSheetBehavior.STATE_EXPANDED
                        } else BottomSheetBehavior.STATE_COLLAPSED

                        // Writes the state only when it differs, so a flag the sheet already
                        // matches, such as one it just reported through onStateChanged, does not
                        // set it again.
                        if (state != bottomSheetBehavior.state)
                            bottomSheetBehavior.state = state
                    }
                    .launchIn(scope)
            }
        }

        override fun attachViewModel(viewModel: IGenericDocumentFieldListView.ViewModel) {
            this.viewModel = viewModel
            subscribeViews(viewModel)
        }

        /**
         * Consume the onBackPressed call and return true if it was consumed. The bottom sheet might need to close,
         * so it's not always necessary to go back to close this dialog.
         */
        fun onBackPressed(): Boolean {
            // Any state other than collapsed, including expanded, hidden or mid-drag, is moved to
            // collapsed and the back press is consumed. It returns false only when the sheet is
            // already collapsed.
            if (bottomSheetBehavior.state != BottomSheetBehavior.STATE_COLLAPSED) {
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                return true
            } else {
                return false
            }
        }

        /**
         * Used to set the main colour. The passed color is an int.
         *
         * @param color int colour value
         */
        fun setBottomSheetPrimaryColor(color: Int) {
            // Entries are matched in order: the disabled state gets the colour at alpha 100 with
            // the same RGB, so 0xFF2196F3 becomes 0x642196F3, and the empty state set matches
            // every other case.
            binding.genericDocumentClearButton.setTextColor(
                ColorStateList(
                    arrayOf(
                        intArrayOf(-android.R.attr.state_enabled),
                        intArrayOf()
                    ), intArrayOf(
                        Color.argb(
                            DISABLED_BUTTON_ALPHA,
                            Color.red(color),
                            Color.green(color),
                            Color.blue(color)
                        ),
                        color
                    )
                )
            )
            binding.genericDocumentBottomSheetPeekArrow.imageTintList = ColorStateList.valueOf(color)
            // The next averageConfidence emission sets this text colour again, from
            // fieldConfidenceTextColor or from primaryColor.
            binding.genericDocumentConfidenceView.setTextColor(color)

            // Stored so that the no-data badge and the adapter rows, which read the configuration,
            // use the new colour. The full rebind below applies it to rows that are already bound.
            configuration.primaryColor = color

            fieldAdapter.notifyDataSetChanged()
        }

        // Collapses only from expanded. Every other state, including collapsed and hidden, goes to
        // expanded.
        private fun toggleDetails() {
            with(bottomSheetBehavior) {
                state =
                    if (state == BottomSheetBehavior.STATE_EXPANDED) BottomSheetBehavior.STATE_COLLAPSED else BottomSheetBehavior.STATE_EXPANDED
            }
        }

        /**
         * Used to set the background colour of the bottom sheet. The passed color is an int.
         *
         * @param color int colour value
         */
        fun setBottomSheetBackgroundColor(color: Int) {
            // Tints the existing background instead of replacing it, so the sheet keeps its shape.
            binding.genericDocumentBottomSheet.backgroundTintList = ColorStateList.valueOf(color)
        }
    }
