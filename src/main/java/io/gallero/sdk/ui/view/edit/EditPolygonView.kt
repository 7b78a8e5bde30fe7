/*
 * A layout view for adjusting a document polygon over an image, linking its child views to an
 * attached view model. User input flows one way: clicks and drag events on the child views call
 * methods on the view model. Data flows back the other way, from the view model's flows, which are
 * collected in the view tree's lifecycle scope and drive the image, the guide lines, rotation, the
 * polygon and the button states. The rotate, reset, detect and done clicks first check the license
 * status from `SapSingleton`, and report `onLicenseInvalid` instead of acting when it is not
 * valid; cancel skips this check. `attachViewModel` has to run before any listener fires, because
 * every listener reads the `lateinit` view model.
 */
package io.gallero.sdk.ui.view.edit

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import io.gallero.sdk.security.SapSingleton
import io.gallero.sdk.ui.docdetector.databinding.GalleroSdkPolygonViewBinding
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class EditPolygonView(
    context: Context,
    attrs: AttributeSet
) : RelativeLayout(context, attrs), IEditPolygonView {

    /**
     * Passing `true` to `inflate` attaches the inflated layout's views directly as children of
     * this layout.
     */
    internal val binding: GalleroSdkPolygonViewBinding =
        GalleroSdkPolygonViewBinding.inflate(LayoutInflater.from(context), this, true)

    private val sapManager = SapSingleton.getInstance()
    private lateinit var editPolygonViewModel: IEditPolygonView.ViewModel

    init {
        initViews()
    }

    private fun initViews() {
        // Rotate becomes clickable again when the image's polygon animation ends.
        binding.image.setEditPolygonAnimationEndListener {
            binding.rotate.isClickable = true
        }
        binding.image.setEditPolygonDragListener {
            editPolygonViewModel.onSelectedPolygonStateChanged(it)
        }
        binding.rotate.setOnClickListener {
            if (!sapManager.licenseStatus.isValid) {
                editPolygonViewModel.onLicenseInvalid()
                return@setOnClickListener
            }
            editPolygonViewModel.onRotateClick()
        }
        binding.reset.setOnClickListener {
            if (!sapManager.licenseStatus.isValid) {
                editPolygonViewModel.onLicenseInvalid()
                return@setOnClickListener
            }
            editPolygonViewModel.onResetClick()
        }
        binding.detect.setOnClickListener {
            if (!sapManager.licenseStatus.isValid) {
                editPolygonViewModel.onLicenseInvalid()
                return@setOnClickListener
            }
            editPolygonViewModel.onDetectClick()
        }
        // Unlike the drag listener above, this one ignores its argument and passes the image
        // view's current polygon.
        binding.image.setEditPolygonDragStateListener {
            editPolygonViewModel.onPolygonUpdated(binding.image.polygon)
        }
        binding.cancel.setOnClickListener {
            editPolygonViewModel.onCancelClick()
        }
        binding.done.setOnClickListener {
            if (!sapManager.licenseStatus.isValid) {
                editPolygonViewModel.onLicenseInvalid()
                return@setOnClickListener
            }
            editPolygonViewModel.onSaveClick()
        }
    }

    private fun subscribeViews(viewModel: IEditPolygonView.ViewModel) {
        // With no lifecycle owner on the view tree, nothing is collected. Otherwise the collectors
        // stop when that owner's lifecycle scope is cancelled.
        findViewTreeLifecycleOwner()?.lifecycleScope?.let {
            viewModel.image
                .onEach { bitmap ->
                    binding.image.setImageBitmap(bitmap)
                }
                .launchIn(it)

            // `combine` emits only after both line flows have produced a value, then again with
            // the latest pair whenever either one changes.
            combine(viewModel.horizontal, viewModel.vertical) { horizontalLines, verticalLines ->
                binding.image.setLines(horizontalLines, verticalLines)
            }.launchIn(it)

            viewModel.rotation
                .onEach { type ->
                    val degrees = type.degrees.toFloat()
                    // The rotation is animated only while the view is attached, and set directly
                    // otherwise. For example, a type whose degrees are 90 becomes 90f either way.
                    if (isAttachedToWindow) {
                        binding.image.setRotationAnimated(degrees)
                    } else {
                        binding.image.rotation = degrees
                    }
                }
                .launchIn(it)

            // Each new bitmap also sets up the magnifier again against the image view.
            viewModel.image
                .onEach { bitmap ->
                    binding.image.setImageBitmap(bitmap)
                    binding.magnifier.setupMagnifier(binding.image)
                }
                .launchIn(it)

            viewModel.polygon
                .onEach { points ->
                    binding.image.polygon = points
                }
                .launchIn(it)

            viewModel.fullPolygonSelected
                .onEach { selected ->
                    if (binding.reset.isEnabled) {
                        binding.reset.visibility = if (!selected) View.VISIBLE else View.GONE
                        binding.reset.isClickable = true
                    }
                    if (binding.detect.isEnabled) {
                        binding.detect.visibility = if (!selected) View.GONE else View.VISIBLE
                        binding.detect.isClickable = true
                    }
                }.launchIn(it)

            viewModel.isProcessing
                .onEach { isProcessing ->
                    binding.image.setPointsDraggable(!isProcessing)
                    binding.rotate.isClickable = !isProcessing
                    binding.detect.isClickable = !isProcessing
                    binding.cancel.isClickable = !isProcessing
                    binding.reset.isClickable = !isProcessing
                    binding.done.isClickable = !isProcessing
                    binding.progress.visibility = if (isProcessing) View.VISIBLE else View.GONE
                    if (isProcessing) {
                        binding.fadeAnimationView.startProgressAnimation()
                    } else {
                        binding.fadeAnimationView.stopProgressAnimation()
                    }
                }.launchIn(it)
        }
    }

    /**
     * Attach view-model to observe its flow properties and bind to the view actions
     * */
    override fun attachViewModel(viewModel: IEditPolygonView.ViewModel) {
        // The view model is stored before subscribing, so that the listeners set up in `initViews`
        // can reach it.
        editPolygonViewModel = viewModel
        subscribeViews(viewModel)
        // An invalid license is reported at attach time as well as on each guarded click.
        if (!sapManager.licenseStatus.isValid) {
            viewModel.onLicenseInvalid()
        }
    }

    fun swapButtons() {
        // The first child of the top bar and the first child of the bottom bar trade places, each
        // being appended at the end of the other bar. Both bars are expected to have at least one
        // child.
        val topBarFirstChild = binding.topBar.getChildAt(0)
        val bottomBarFirstChild = binding.bottomBar.getChildAt(0)
        binding.topBar.removeView(topBarFirstChild)
        binding.bottomBar.removeView(bottomBarFirstChild)
        binding.topBar.addView(bottomBarFirstChild)
        binding.bottomBar.addView(topBarFirstChild)
    }
}
