/*
 * Draws a detected document outline over its parent and an auto-snap progress trace along that
 * outline. Detection results arrive through contourDetectorResultHandler or updatePolygon, which
 * pick the OK or default paints and set target coordinates for eight springs, one per coordinate,
 * that move polygonPoints toward animatedPolygonPoints. A repeating frame animator, running only
 * while the view is attached, rebuilds polygonPath and progressPath from polygonPoints on each
 * tick and invalidates, so drawing follows the springs. Auto-snap callbacks run a first animator
 * up to the handover value, then a progress animator to the maximum. While autoSnapActive is set,
 * new detection results are dropped, so the outline stays still.
 */
package io.gallero.sdk.ui

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ComposePathEffect
import android.graphics.CornerPathEffect
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.PointF
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.annotation.ColorInt
import androidx.annotation.Px
import androidx.dynamicanimation.animation.FloatPropertyCompat
import androidx.dynamicanimation.animation.SpringAnimation
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.camera.autosnapping.IAutoSnappingController
import io.gallero.sdk.contourdetector.ContourDetectorFrameHandler
import io.gallero.sdk.core.contourdetector.DetectionStatus
import io.gallero.sdk.docdetection.R
import io.gallero.sdk.util.view.PolygonViewHelper

open class PolygonView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs), BasePolygonView, IAutoSnappingController.AutoSnappingStateListener {

    /**
     * Last polygon passed to updatePolygon, stored as given; drawing uses polygonPoints instead.
     */
    @JvmField
    protected var polygon: List<PointF?> = emptyList()

    /**
     * Drawn coordinates as x0,y0,x1,y1,x2,y2,x3,y3. The springs write into it through
     * CoordinateProperty, and its size of eight sets how many springs are made.
     */
    var polygonPoints: FloatArray = floatArrayOf(0f, 0f, 1f, 0f, 1f, 1f, 0f, 1f)
    /**
     * Spring targets, filled by polygonHelper.polygonToPoints; at construction each spring also
     * takes its start value from here.
     */
    private var animatedPolygonPoints: FloatArray = floatArrayOf(0f, 0f, 1f, 0f, 1f, 1f, 0f, 1f)

    // Paint for stroke with default color (is set by default)
    val strokePaint = Paint()

    // Paint for stroke with detected color
    val strokeOkPaint = Paint()

    // Paint for fill with detected color
    val fillOkPaint = Paint()

    // Paint for fill with default color
    val fillPaint = Paint()

    // Path defining the polygon area
    private val polygonPath = Path()

    // Paint for auto snapping progress
    val autoSnapProgressPaint = Paint()

    // Polygon corner effect
    private var cornerPathEffect = CornerPathEffect(0f)

    // Path defining the progress area
    private val progressPath = Path()

    // Animation progress
    var autoSnapProgress = 0

    /**
     * Receives the view bounds in onSizeChanged and the frame orientation in updatePolygon before
     * polygonToPoints fills a point array.
     */
    private var polygonHelper = PolygonViewHelper()

    /**
     * False until the first non-empty polygon and again after an empty one; onDraw draws nothing
     * while false, and animatePolygon uses it to place the first outline without animating.
     */
    var hasPolygon: Boolean = false
        protected set

    var hasFillColor = false
    var hasFillColorOK = false
    /**
     * Assigned only in updatePolygon. onDraw reads it only when hasPolygon is true, which needs
     * updatePolygon to have run, so it is set by then.
     */
    lateinit var currentFillPaint: Paint
        protected set

    lateinit var currentStrokePaint: Paint
        protected set

    /**
     * Chosen per status in updatePolygon from hasFillColorOK or hasFillColor, so a colour change
     * takes effect on the next update.
     */
    var fillVisible: Boolean = false
        private set

    /**
     * Set when the first auto-snap phase hands over to progressAnimator. While true,
     * contourDetectorResultHandler drops frames and onAutoSnappingIn cannot restart.
     */
    var autoSnapActive: Boolean = false

    private var detectionStatus: DetectionStatus = DetectionStatus.ERROR_NOTHING_DETECTED

    /**
     * A ticker whose value is unused. The springs only write polygonPoints, so this animator is
     * what turns their movement into path rebuilds and redraws.
     */
    val frameAnimator: ValueAnimator

    var autoSnapProgressEnabled: Boolean = true
        set(value) {
            // Both animators are cancelled before the field changes, so autoSnapAnimator's end
            // callback still sees true and may start progressAnimator, which the next line then
            // cancels.
            if (!value) {
                autoSnapAnimator.cancel()
                progressAnimator.cancel()
            }
            field = value
        }

    private lateinit var autoSnapAnimator: ValueAnimator
    private lateinit var progressAnimator: ValueAnimator

    /**
     * Callback listener used to get notified whenever a new DetectionResult
     * is delivered by the underlying ContourDetectorFrameHandler.
     */
    @JvmField
    var contourDetectorResultHandler: ContourDetectorFrameHandler.ResultHandler

    var animators: List<SpringAnimation>

    private var drawShadows: Boolean = false

    fun setDrawShadows(drawShadows: Boolean) {
        this.drawShadows = drawShadows
        updateShadowLayers(drawShadows)
        postInvalidate()
    }

    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        frameAnimator.start()
    }

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        frameAnimator.cancel()
    }

    init {
        frameAnimator = ValueAnimator.ofInt(FRAME_ANIMATION_MAX).apply {
            duration = FRAME_ANIMATION_DURATION_MS
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
            // Skipped while the view is not visible, so hidden views neither rebuild paths nor
            // redraw.
            addUpdateListener { animation: ValueAnimator ->
                if (visibility == View.VISIBLE) {
                    buildProgressPath(polygonPoints, autoSnapProgress)
                    invalidate()
                }
            }
        }

        // Runs before the lateinit animators are assigned; with true the setter does not touch
        // them.
        autoSnapProgressEnabled = true

        // With one value it runs from 0 to 900; its duration is set per call in onAutoSnappingIn.
        // For example, onAutoSnappingIn(1500) traces 0 to 90 percent of the outline in 1.5 s.
        autoSnapAnimator = ValueAnimator.ofInt(AUTO_SNAP_START_PROGRESS).apply {
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener { animation: ValueAnimator ->
                if (visibility == View.VISIBLE && autoSnapProgressEnabled) {
                    val progress = animation.animatedValue as Int
                    autoSnapProgress = progress
                    buildProgressPath(polygonPoints, progress)
                }
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                // Hands over to the 900 to 1000 phase unless that phase is already running or
                // progress is disabled. Cancelling this animator also lands here.
                override fun onAnimationEnd(animation: Animator) {
                    if (!progressAnimator.isRunning && autoSnapProgressEnabled) {
                        autoSnapActive = true
                        progressAnimator.start()
                    }
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
        }

        // Second phase: 900 to 1000 over 3 s, slowing toward the end; progress is written to
        // autoSnapProgress for ProgressResetTask to check.
        progressAnimator = ValueAnimator.ofInt(AUTO_SNAP_START_PROGRESS, PROGRESS_MAX).apply {
            interpolator = DecelerateInterpolator()
            duration = PROGRESS_DURATION_MS
            addUpdateListener { animation: ValueAnimator ->
                if (visibility == View.VISIBLE && autoSnapProgressEnabled) {
                    val progress = animation.animatedValue as Int
                    autoSnapProgress = progress
                    buildProgressPath(polygonPoints, progress)
                }
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Posted on cancel as well as on a normal end; the task clears state only if
                    // progress went past 900.
                    post(ProgressResetTask(this@PolygonView))
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
        }

        // Runs off the view's thread. Only successful results are used, and none while auto-snap
        // is active; the frame is posted so view state changes on the view's thread.
        this.contourDetectorResultHandler = ContourDetectorFrameHandler.ResultHandler { result: FrameHandlerResult<ContourDetectorFrameHandler.DetectedFrame, Throwable> ->
            if (result is FrameHandlerResult.Success && !autoSnapActive) {
                val detectedFrame = result.value
                post { applyDetectedFrame(detectedFrame) }
            }
            false
        }

        // One spring per coordinate. A damping ratio below 1 lets the outline overshoot slightly
        // before it settles.
        animators = List(polygonPoints.size) { index: Int ->
            SpringAnimation(
                    this@PolygonView,
                    CoordinateProperty(index),
                    animatedPolygonPoints[index]).apply {
                spring.apply {
                    stiffness = 300f
                    dampingRatio = 0.9f
                }

            }
        }

        // Runs last, so paints and XML attributes are applied after the animators and handler
        // exist.
        initPaints(context, attrs)
    }

    /**
     * Fill first, then stroke, then progress trace on top. The paths come from the last frame
     * tick, not from updatePolygon.
     */
    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (hasPolygon) {
            if (fillVisible) {
                canvas.drawPath(polygonPath, currentFillPaint)
            }
            canvas.drawPath(polygonPath, currentStrokePaint)
            canvas.drawPath(progressPath, autoSnapProgressPaint)
        }
    }

    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        polygonHelper.setLayout(0, 0, w, h)
    }

    fun setAutoSnappingProgressStrokeColor(@ColorInt strokeColor: Int) {
        autoSnapProgressPaint.color = strokeColor
        postInvalidate()
    }

    fun setAutoSnappingProgressStrokeWidth(@Px strokeWidth: Int) {
        autoSnapProgressPaint.strokeWidth = strokeWidth.toFloat()
        postInvalidate()
    }

    /**
     * Shared by all five paints. The progress paint gets it again inside the composite effect that
     * buildProgressPath sets.
     */
    fun setCornerRadius(@Px cornerRadius: Int) {
        cornerPathEffect = CornerPathEffect(cornerRadius.toFloat()).also {
            strokeOkPaint.pathEffect = it
            fillOkPaint.pathEffect = it
            fillPaint.pathEffect = it
            strokePaint.pathEffect = it
            autoSnapProgressPaint.pathEffect = it
        }
        postInvalidate()
    }

    fun setFillColor(@ColorInt fillColor: Int) {
        // A fill colour of 0 means no fill. The shadow rule depends on this flag, so the shadow
        // layers are recomputed.
        hasFillColor = fillColor != 0
        fillPaint.color = fillColor
        updateShadowLayers(drawShadows)
        postInvalidate()
    }

    fun setFillColorOK(@ColorInt fillColorOK: Int) {
        hasFillColorOK = fillColorOK != 0
        fillOkPaint.color = fillColorOK
        updateShadowLayers(drawShadows)
        postInvalidate()
    }

    fun setStrokeColor(@ColorInt strokeColor: Int) {
        strokePaint.color = strokeColor
        postInvalidate()
    }

    fun setStrokeColorOK(@ColorInt strokeColorOK: Int) {
        strokeOkPaint.color = strokeColorOK
        postInvalidate()
    }

    /**
     * The progress trace keeps its own width; see setAutoSnappingProgressStrokeWidth.
     */
    fun setStrokeWidth(@Px strokeWidth: Int) {
        strokePaint.strokeWidth = strokeWidth.toFloat()
        strokeOkPaint.strokeWidth = strokeWidth.toFloat()
        postInvalidate()
    }

    fun updatePolygon(detectionStatus: DetectionStatus, frameOrientation: Int, polygon: List<PointF?>) {
        this.detectionStatus = detectionStatus
        // Paints and fill visibility are chosen before the empty check, so they change even when
        // the polygon is cleared.
        currentFillPaint = if (detectionStatus == DetectionStatus.OK) fillOkPaint else fillPaint
        currentStrokePaint = if (detectionStatus == DetectionStatus.OK) strokeOkPaint else strokePaint
        fillVisible = if (detectionStatus == DetectionStatus.OK) hasFillColorOK else hasFillColor
        polygonHelper.setRotation(frameOrientation)
        this.polygon = polygon
        // An empty polygon hides the outline without moving the springs; the next non-empty one is
        // placed directly.
        if (polygon.isEmpty()) {
            hasPolygon = false
            return
        }
        animatePolygon(polygon)
    }

    /**
     * Posting lets callers on any thread request the reset.
     */
    fun resetAutoSnapAsync() {
        post { resetAutoSnapState() }
    }

    private fun initPaints(context: Context, attrs: AttributeSet?) {
        // The paints share this local effect; the field gets its own instance with the same
        // radius.
        val cornerPathEffect = CornerPathEffect(
                resources.getDimension(io.gallero.sdk.base.R.dimen.polygon_stroke_radius)
        ).also {
            this.cornerPathEffect = CornerPathEffect(
                    resources.getDimension(io.gallero.sdk.base.R.dimen.polygon_stroke_radius)
            )
        }

        strokePaint.apply {
            color = Color.WHITE
            style = Paint.Style.STROKE
            strokeWidth = resources.getDimension(io.gallero.sdk.base.R.dimen.polygon_stroke_width)
            isAntiAlias = true
            pathEffect = cornerPathEffect
            strokeCap = Paint.Cap.SQUARE
        }

        fillPaint.apply {
            color = Color.GREEN
            style = Paint.Style.FILL
            pathEffect = cornerPathEffect
        }

        strokeOkPaint.apply {
            color = Color.WHITE
            style = Paint.Style.STROKE
            strokeWidth = resources.getDimension(io.gallero.sdk.base.R.dimen.polygon_stroke_width)
            isAntiAlias = true
            strokeCap = Paint.Cap.SQUARE
            pathEffect = cornerPathEffect
        }

        fillOkPaint.apply {
            color = Color.GREEN
            style = Paint.Style.FILL
            pathEffect = cornerPathEffect
        }

        // No path effect here. The progress paint gets one from readAttributes, setCornerRadius or
        // buildProgressPath.
        autoSnapProgressPaint.apply {
            color = Color.WHITE
            style = Paint.Style.STROKE
            strokeWidth = resources.getDimension(io.gallero.sdk.base.R.dimen.polygon_autosnap_stroke_width)
            isAntiAlias = true
            strokeCap = Paint.Cap.SQUARE
        }

        this.polygon = emptyList()
        attrs?.let {
            readAttributes(context, attrs)
        }
    }

    private fun readAttributes(context: Context, attrs: AttributeSet) {
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.PolygonView)
        try {
            val fillColor: Int = attributes.getColor(R.styleable.PolygonView_polygonFillColor, Color.TRANSPARENT)
            hasFillColor = fillColor != Color.TRANSPARENT
            fillPaint.color = fillColor

            val strokeColor: Int = attributes.getColor(R.styleable.PolygonView_polygonStrokeColor, Color.WHITE)
            strokePaint.color = strokeColor

            // The OK colours default to the default-state colours, so setting only
            // polygonFillColor fills in both states.
            val fillColorOK: Int = attributes.getColor(R.styleable.PolygonView_polygonFillColorOK, fillColor)
            hasFillColorOK = fillColorOK != Color.TRANSPARENT
            fillOkPaint.color = fillColorOK

            val strokeColorOK: Int = attributes.getColor(R.styleable.PolygonView_polygonStrokeColorOK, strokeColor)
            strokeOkPaint.color = strokeColorOK

            val cornerRadius = attributes.getDimension(
                    R.styleable.PolygonView_polygonRoundedCornersRadius,
                    resources.getDimension(io.gallero.sdk.base.R.dimen.polygon_stroke_radius)
            )
            cornerPathEffect = CornerPathEffect(cornerRadius).also {
                strokeOkPaint.pathEffect = it
                fillOkPaint.pathEffect = it
                fillPaint.pathEffect = it
                strokePaint.pathEffect = it
                autoSnapProgressPaint.pathEffect = it
            }

            val strokeWidth = attributes.getDimension(
                    R.styleable.PolygonView_polygonStrokeWidth,
                    resources.getDimension(io.gallero.sdk.base.R.dimen.polygon_stroke_width)
            )
            val autoSnapStrokeWidth = attributes.getDimension(
                    R.styleable.PolygonView_polygonAutoSnapStrokeWidth,
                    resources.getDimension(io.gallero.sdk.base.R.dimen.polygon_autosnap_stroke_width))
            val strokeProgressColor = attributes.getColor(R.styleable.PolygonView_polygonAutoSnapingProgressStrokeColor, autoSnapProgressPaint.color)
            autoSnapProgressPaint.strokeWidth = autoSnapStrokeWidth
            autoSnapProgressPaint.color = strokeProgressColor
            strokePaint.strokeWidth = strokeWidth
            strokeOkPaint.strokeWidth = strokeWidth
            // Shadows are applied after both fill flags are known, because updateShadowLayers
            // checks them.
            drawShadows = attributes.getBoolean(R.styleable.PolygonView_drawShadow, false)
            updateShadowLayers(drawShadows)
        } finally {
            // Recycled in finally so the typed array is returned even if reading an attribute
            // throws.
            attributes.recycle()
        }
    }

    private fun animatePolygon(polygonToAnimate: List<PointF?>) {
        // First polygon after none: coordinates are written straight into polygonPoints so the
        // outline appears in place instead of sweeping from old values. The springs then start
        // from these values, because getValue reads polygonPoints.
        if (!hasPolygon) {
            polygonHelper.polygonToPoints(polygonToAnimate, polygonPoints)
        }
        hasPolygon = true
        polygonHelper.polygonToPoints(polygonToAnimate, animatedPolygonPoints)
        // animateToFinalPosition retargets a running spring, so new frames redirect the outline
        // smoothly.
        animators.forEachIndexed { index: Int, springAnimation: SpringAnimation ->
            springAnimation.animateToFinalPosition(animatedPolygonPoints[index])
        }
    }

    /**
     * Rebuilds the closed outline from points, measures its perimeter, and sets a dash of step on
     * and a full length off, so only that leading share of progressPath is stroked. For example, a
     * perimeter of 2000 px at progress 900 gives step 1800 and draws 90 percent. The length is
     * measured on the sharp-cornered path.
     */
    fun buildProgressPath(points: FloatArray, autoSnappingProgress: Int) {
        var x: Float
        var y: Float = 0f
        polygonPath.rewind()
        polygonPath.moveTo(points[0], points[1])
        for (i in 2 until points.size step 2) {
            x = points[i]
            y = points[i + 1]
            polygonPath.lineTo(x, y)
        }
        polygonPath.close()
        val pathMeasure = PathMeasure(polygonPath, false)
        val length = pathMeasure.length
        val step = length * (autoSnappingProgress.toFloat() / PROGRESS_SCALE)
        progressPath.rewind()
        // At zero progressPath stays empty, so no trace is drawn.
        if (autoSnappingProgress > 0) {
            progressPath.addPath(polygonPath)
            val effect = ComposePathEffect(DashPathEffect(floatArrayOf(step, length), 0f), cornerPathEffect)
            autoSnapProgressPaint.pathEffect = effect
            progressPath.rLineTo(0f, 0f)
        }
    }

    private fun applyDetectedFrame(detectedFrame: ContourDetectorFrameHandler.DetectedFrame) {
        updatePolygon(detectedFrame.detectionStatus, detectedFrame.frameOrientation, detectedFrame.polygon)
    }

    /**
     * A black 35 px glow with no offset goes on a stroke paint only when its state has no fill,
     * shadows are on and the API level is at least O; otherwise it is removed.
     */
    private fun updateShadowLayers(drawShadow: Boolean) {
        val shadowsSupported = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
        if (!hasFillColor && drawShadow && shadowsSupported) {
            strokePaint.setShadowLayer(35f, 0f, 0f, Color.BLACK)
        } else {
            strokePaint.clearShadowLayer()
        }

        if (!hasFillColorOK && drawShadow && shadowsSupported) {
            strokeOkPaint.setShadowLayer(35f, 0f, 0f, Color.BLACK)
        } else {
            strokeOkPaint.clearShadowLayer()
        }
    }

    /**
     * Binds one spring to one slot of polygonPoints: even indices are x, odd indices are y.
     */
    class CoordinateProperty(val index: Int) : FloatPropertyCompat<PolygonView>("coordinate$index") {

        override fun setValue(view: PolygonView, value: Float) {
            view.polygonPoints[index] = value
        }

        override fun getValue(view: PolygonView): Float {
            return view.polygonPoints[index]
        }
    }

    private fun resetAutoSnapState() {
        // autoSnapAnimator is cancelled first because its end callback may start progressAnimator,
        // which the next line then stops. The callback also sets autoSnapActive, so it is cleared
        // only after both.
        autoSnapAnimator.cancel()
        progressAnimator.cancel()
        autoSnapActive = false
        // Zero makes the next frame tick leave progressPath empty.
        autoSnapProgress = 0
        invalidate()
    }

    /**
     * ms becomes the duration of the 0 to 900 phase. The request is ignored while either phase
     * runs or progress is disabled, and it is posted so the animator starts on the view's thread.
     */
    override fun onAutoSnappingIn(ms: Long) {
        post {
            if (!autoSnapAnimator.isRunning && !progressAnimator.isRunning && autoSnapProgressEnabled) {
                autoSnapAnimator.duration = ms
                autoSnapAnimator.start()
            }
        }
    }

    override fun onAutoSnappingCanceled() {
        resetAutoSnapAsync()
    }

    override fun onAutoSnappingFinished() {
        resetAutoSnapAsync()
    }

    companion object {
        const val PROGRESS_MAX = 1000
        /**
         * 900, the handover point between the two phases; PROGRESS_SCALE turns progress into a
         * share of the perimeter.
         */
        const val AUTO_SNAP_START_PROGRESS: Int = (PROGRESS_MAX * 0.9).toInt()
        const val PROGRESS_DURATION_MS: Long = 3000
        const val FRAME_ANIMATION_MAX = 1000
        const val FRAME_ANIMATION_DURATION_MS = 1000L
        const val PROGRESS_SCALE = PROGRESS_MAX.toFloat()
    }
}
