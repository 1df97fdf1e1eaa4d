/*
 * Packs many one-argument callbacks into one class: the `id` given at construction picks the
 * behaviour, and `first` and `second` are the two captured values that each behaviour casts to the
 * types it needs. `invoke(Any?)` switches on `id`. Some cases are handled inline: scroll
 * forwarding, grid line constraints, read recording, typeface resolution, a result cache update,
 * navigation options and a location update. Others go to typed helpers for drawing, placement,
 * semantics, disposable-effect setup and completion or failure handling. The instance itself holds
 * no mutable state. Any shared state lives in the captured objects, and several of those are
 * changed only under their own locks. If the captured values do not match what the `id` expects,
 * the first cast throws `ClassCastException`.
 */
package app.wrappers

import android.graphics.Typeface
import android.location.Location
import android.view.View
import builders.CoroutineLaunch
import cache.ResultCache
import collection.IdentitySet
import com.google.android.gms.internal.ads.t51
import constraints.Constraints
import coroutines.CancellableWaiter
import coroutines.DeferredResult
import dispatchers.HandlerDispatcher
import drawing.DrawScope
import drawing.DrawScopeDefaults
import effects.DisposeAction
import focus.FocusTarget
import fonts.AsyncFontCache
import fonts.AsyncLoadBlock
import fonts.AsyncResult
import fonts.AsyncTypefaceState
import fonts.CachedResult
import fonts.DefaultFontFamily
import fonts.Font
import fonts.FontCacheKey
import fonts.FontFamilyResolver
import fonts.FontListFamily
import fonts.FontStyles
import fonts.FontWeight
import fonts.GenericFontFamily
import fonts.ImmutableResult
import fonts.LoadedFontFamily
import fonts.TypefaceRequest
import fonts.TypefaceResult
import futures.Completer
import geometry.Offset
import gestures.DragDeltaState
import gestures.ScrollLogic
import gestures.ScrollScope
import gestures.ViewRequest
import gestures.ViewRequestQueue
import graphics.Brush
import graphics.LayerBlockNode
import graphics.Path
import graphics.PathOutline
import graphics.SimpleLayerNode
import grid.AwaiterList
import grid.ConstraintsFactory
import grid.ItemSpan
import grid.LineIndex
import grid.SpanLayoutProvider
import insets.InsetsHolder
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import layout.Placeable
import layout.PlacementScope
import lazylayout.SaveableKeysHolder
import location.LocationTracker
import mapscreen.FragmentRef
import navgraph.GraphSearch
import navigation.AnimBuilder
import navigation.Destination
import navigation.DestinationGraph
import navigation.NavLambdas
import navigation.NavOptionsBuilder
import navigation.NavigationController
import navigation.PopUpToBuilder
import nodes.NodeDrawScope
import platform.AndroidTypeface
import relocation.RequesterModifier
import relocation.ViewRequester
import relocation.ViewRequesterImpl
import runtime.CompositionRecorder
import runtime.CompositionScheduler
import runtime.EffectResult
import runtime.EffectScope
import runtime.FrameAwaiter
import runtime.FrameClock
import runtime.ObservableState
import runtime.SchedulerState
import semantics.AccessibilityAction
import semantics.SemanticsActions
import semantics.SemanticsConfig
import semantics.SemanticsExtensions
import semantics.SemanticsProperties
import semantics.SemanticsReceiver
import sequences.SequenceBuilders
import storage.GuardedValue
import support.IntValues
import sync.Monitor
import textdata.AnnotatedText
import textfield.ActionHolder
import textfield.TextController
import typefaces.TypefaceFactory
import viewcompat.InsetsCompat
import viewcompat.ViewCompatHelper

/**
 * One instance is one closure. Calling it with a different `id` but the same `first` and `second`
 * would run an unrelated branch, so each construction site must pair the `id` with objects of
 * exactly the types that branch casts to.
 */
class MultiplexLambda(
    @JvmField val first: Any?,
    @JvmField val id: Int,
    @JvmField val second: Any?
) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Handles ids 7 and 9 directly, and every other id that reaches it (10 through `invoke`) in
     * the last branch. `scope` is not read. Each branch returns a `DisposeAction` built from the
     * same captured objects, tagged 4, 5 or 6 according to the branch.
     */
    fun onDisposableEffect(scope: EffectScope): EffectResult {
        when (id) {
            7 -> {
                val holder = first as InsetsHolder
                val view = second as View
                // The first user of the holder registers the insets listener on the view.
                if (holder.accessCount == 0) {
                    // The same listener object is registered three ways: as the apply-insets
                    // listener, as an attach-state listener and as the insets-animation callback.
                    val listener = holder.insetsListener
                    InsetsCompat.setOnApplyWindowInsetsListener(view, listener)
                    // Insets are requested right away only if the view is already attached. A
                    // detached view gets no request from this call.
                    if (view.isAttachedToWindow) {
                        view.requestApplyInsets()
                    }
                    view.addOnAttachStateChangeListener(listener)
                    ViewCompatHelper.setWindowInsetsAnimationCallback(view, listener)
                }
                // The counter goes up on every call, including the first, so registration happens
                // once per holder. For example, three effects sharing one holder register the
                // listener once and leave `accessCount` at 3.
                holder.accessCount++
                return DisposeAction(holder, 4, view)
            }

            9 -> {
                val keysHolder = first as SaveableKeysHolder
                // `second` is used as an untyped key here, so any object can be removed from
                // `activeKeys`.
                keysHolder.activeKeys.remove(second)
                return DisposeAction(keysHolder, 5, second)
            }

            else -> {
                // Reached by id 10 and by any other id routed here. The requester must really be a
                // `ViewRequesterImpl`, because the cast to it is what gives access to `modifiers`.
                val requester = first as ViewRequester
                val node = second as RequesterModifier
                (requester as ViewRequesterImpl).modifiers.add(node)
                return DisposeAction(requester, 6, node)
            }
        }
    }

    /**
     * Works as a completion handler: a null `cause` means the watched work finished normally. Ids
     * that match no branch fall to the last one, which removes the captured `Runnable` from the
     * dispatcher's handler whatever the cause.
     */
    fun handleFailure(cause: Throwable?) {
        when (id) {
            // The request is dropped from the queue on any completion, normal or failed.
            4 -> {
                (first as ViewRequestQueue).requests.remove(second as ViewRequest)
            }

            13 -> {
                val clock = first as FrameClock
                val awaiterRef = second as Ref.ObjectRef<*>
                // Reading the ref and removing the awaiter both happen under the clock's lock, so
                // this removal is serialised with every other change made while holding that lock.
                synchronized(clock.lock) {
                    // If the ref has not been filled by the time this handler runs, this throws
                    // instead of silently removing nothing.
                    val awaiter = awaiterRef.element
                        ?: throw UninitializedPropertyAccessException("lateinit property awaiter has not been initialized")
                    clock.awaiters.remove(awaiter as FrameAwaiter)
                }
            }

            14 -> {
                val waiterList = first as AwaiterList
                val waiter = second as CancellableWaiter
                // The waiter list is viewed as `MutableList<Any?>` so a `CancellableWaiter` can be
                // removed from it; the change is made under the list's own lock.
                synchronized(waiterList.lock) {
                    @Suppress("UNCHECKED_CAST")
                    (waiterList.waiters as MutableList<Any?>).remove(waiter)
                }
            }

            15 -> {
                // `second` is the close cause captured when the closure was built; `cause` is how
                // the watched job ended.
                val scheduler = first as CompositionScheduler
                val closeCause = second as Throwable?
                synchronized(scheduler.stateLock) {
                    // The final cause is null unless a close cause was captured. The job's `cause`
                    // is only ever attached as suppressed, never used as the result, and a
                    // cancellation is not attached at all. Examples: close cause `IOException`
                    // with `cause` `IllegalStateException` gives the `IOException` carrying a
                    // suppressed `IllegalStateException`. `cause` `CancellationException` leaves
                    // the close cause unchanged. A null close cause gives null whatever `cause`
                    // is.
                    var finalCause: Throwable? = null
                    if (closeCause != null) {
                        if (cause != null) {
                            val suppressed = if (cause is CancellationException) null else cause
                            if (suppressed != null) {
                                closeCause.addSuppressed(suppressed)
                            }
                        }
                        finalCause = closeCause
                    }
                    scheduler.closeCause = finalCause
                    // The state moves to `ShutDown` after `closeCause` is set, and both happen
                    // under `stateLock`, so a reader holding that lock sees the cause together
                    // with the state.
                    scheduler.runState.setValue(SchedulerState.ShutDown)
                }
            }

            25 -> {
                // Each of the three outcomes (cancel, exception, value) first sets
                // `attemptedSetting`. It then clears `tag`, `future` and `cancellationFuture` only
                // if the delegate accepted the outcome. Once the fields are cleared, a later call
                // finds `future` null and does nothing.
                val completer = first as Completer
                if (cause != null) {
                    if (cause is CancellationException) {
                        completer.attemptedSetting = true

                        val future = completer.future
                        if (future != null && future.delegate.cancel(true)) {
                            completer.tag = null
                            completer.future = null
                            completer.cancellationFuture = null
                        }
                    } else {
                        completer.attemptedSetting = true
                        val future2 = completer.future
                        if (future2 != null && future2.delegate.setException(cause)) {
                            completer.tag = null
                            completer.future = null
                            completer.cancellationFuture = null
                        }
                    }
                } else {
                    // The deferred's value is read only when `cause` is null, which is the case
                    // where the deferred completed normally.
                    val value = (second as DeferredResult).getCompleted()
                    completer.attemptedSetting = true
                    val future3 = completer.future
                    if (future3 != null && future3.delegate.set(value)) {
                        completer.tag = null
                        completer.future = null
                        completer.cancellationFuture = null
                    }
                }
            }

            else -> {
                (first as HandlerDispatcher).handler.removeCallbacks(second as Runnable)
            }
        }
    }

    /**
     * Single entry point. Each branch casts `arg` to the type its id expects and returns either a
     * value or `Unit`, so every call fits the `(Any?) -> Any?` signature.
     */
    override fun invoke(arg: Any?): Any? {
        when (this.id) {
            // Ids 0 and 1 draw; the overload taking `DrawScope` picks between them.
            0, 1 -> {
                invoke(arg as DrawScope)
                return Unit
            }

            2 -> {
                invoke(arg as SemanticsReceiver)
                return Unit
            }

            // Ids 4, 13, 14, 15, 25 and any unlisted id all end in `handleFailure`, which branches
            // on `id` again.
            4 -> {
                handleFailure(arg as Throwable?)
                return Unit
            }

            5 -> {
                val offset = arg as Offset
                // `Offset` is handled as its packed value so it can be negated with `Offset.times`
                // without unpacking the components.
                val packed = offset.packedValue
                val scrollLogic = first as ScrollLogic
                // In reverse mode the delta is negated before scrolling and the consumed amount is
                // negated back, so the caller always works in its own direction. Example: a delta
                // of (10, 0) scrolls by (-10, 0); if (-4, 0) is consumed, the result is (4, 0).
                val consumed = scrollLogic.performScroll(
                    second as ScrollScope,
                    if (scrollLogic.reverseDirection) Offset.times(-1.0f, packed) else packed,
                    2
                )

                return Offset(
                    if (scrollLogic.reverseDirection) Offset.times(-1.0f, consumed) else consumed
                )
            }

            11 -> {
                invoke(arg as SemanticsReceiver)
                return Unit
            }

            6 -> {
                // Take and reset: `pendingDelta` is zeroed before the callback runs. The
                // accumulated amount is handed over exactly once, and anything added during the
                // callback starts from zero.
                val dragState = first as DragDeltaState
                val delta = dragState.pendingDelta
                dragState.pendingDelta = 0.0f
                @Suppress("UNCHECKED_CAST")
                (second as (Float) -> Any?).invoke(delta)

                return Unit
            }

            8 -> {
                // Builds, for one grid line, a list of pairs of item index and child constraints,
                // one pair per span in that line.
                val line = (arg as LineIndex).value
                val configuration = (first as SpanLayoutProvider).getLineConfiguration(line)
                val spans = configuration.spans
                val result = ArrayList<Pair<Int, Constraints>>(spans.size)
                val constraintsFactory = second as ConstraintsFactory
                val count = spans.size
                // Item indices count up from the line's first item, and `startSlot` is the running
                // sum of the spans. Example: spans [2, 1, 3] with `firstItemIndex` 10 give item 10
                // at slot 0 width 2, item 11 at slot 2 width 1, and item 12 at slot 3 width 3.
                var itemIndex = configuration.firstItemIndex
                var startSlot = 0

                for (i in 0 until count) {
                    val span = (spans[i] as ItemSpan).packedValue.toInt()
                    val constraints = constraintsFactory.childConstraints(startSlot, span)
                    // The factory's result is wrapped in `Constraints` before being paired with
                    // the item index.
                    result.add(Pair(itemIndex, Constraints(constraints)))
                    itemIndex++
                    startSlot += span
                }

                return result
            }

            // Ids 9 and 10 go to effect setup; `onDisposableEffect` handles 10 in its last branch.
            9, 10 -> {
                return onDisposableEffect(arg as EffectScope)
            }

            13, 14 -> {
                handleFailure(arg as Throwable?)
                return Unit
            }

            15 -> {
                handleFailure(arg as Throwable?)
                return Unit
            }

            16 -> {
                // `arg` must be non-null; a null value throws `NullPointerException` here, before
                // anything is recorded.
                val value = arg!!
                (first as CompositionRecorder).recordRead(value)
                // The read set is optional. When it is null the value is still recorded on the
                // recorder, but it is not collected.
                val readSet = second as IdentitySet?
                readSet?.add(value)

                return Unit
            }

            7 -> {
                return onDisposableEffect(arg as EffectScope)
            }

            // Ids 17 and 18 place a child; the placement overload chooses which node type supplies
            // the layer block.
            17, 18 -> {
                invoke(arg as PlacementScope)
                return Unit
            }

            25 -> {
                handleFailure(arg as Throwable?)
                return Unit
            }

            22 -> {
                @Suppress("UNCHECKED_CAST")
                val onAsyncCompletion = arg as (TypefaceResult) -> Unit
                val resolver = first as FontFamilyResolver
                val adapter = resolver.fontListAdapter
                val request = second as TypefaceRequest
                val loader = resolver.platformFontLoader
                val createDefaultTypeface = resolver.createDefaultTypeface
                val family = request.fontFamily
                var resolved: Any? = null

                // Only a `FontListFamily` enters this block. For every other family, `resolved` is
                // still null when this block is skipped.
                if (family is FontListFamily) {
                    var fonts: List<Font> = family.fonts
                    val weight = request.fontWeight
                    val style = request.fontStyle

                    // First pass: keep fonts whose weight equals the request and whose style
                    // matches.
                    var matched = ArrayList<Font>(fonts.size)
                    for (i in 0 until fonts.size) {
                        val font = fonts[i]
                        if (font.weight == weight && FontStyles.matches(font.style, style)) {
                            matched.add(font)
                        }
                    }

                    // No exact match: narrow to the style, then pick the closest available weight.
                    if (matched.isEmpty()) {
                        // If no font matches the style, the full list is kept, so the weight
                        // search below always has candidates whenever the family has any fonts.
                        val styleMatched = ArrayList<Font>(fonts.size)
                        for (i in 0 until fonts.size) {
                            val font = fonts[i]
                            if (FontStyles.matches(font.style, style)) {
                                styleMatched.add(font)
                            }
                        }
                        if (!styleMatched.isEmpty()) {
                            fonts = styleMatched
                        }

                        // Lighter-than-Normal request: prefer the nearest lighter weight, else the
                        // nearest heavier. The loop tracks the heaviest weight below the request
                        // and the lightest above it, and stops early on an exact match. Example:
                        // requesting 300 (taken to be below Normal) from 100, 200 and 500 picks
                        // 200. From 500 and 700 only, it picks 500.
                        if (weight.compareTo(FontWeight.Normal) < 0) {
                            var below: FontWeight? = null
                            var above: FontWeight? = null
                            for (i in 0 until fonts.size) {
                                val candidate = fonts[i].weight
                                if (candidate.compareTo(weight) < 0) {
                                    if (below == null || candidate.compareTo(below) > 0) {
                                        below = candidate
                                    }
                                } else {
                                    if (candidate.compareTo(weight) <= 0) {
                                        below = candidate
                                        above = candidate
                                        break
                                    }
                                    if (above == null || candidate.compareTo(above) < 0) {
                                        above = candidate
                                    }
                                }
                            }
                            // With no lighter weight, the nearest heavier one is used. If the list
                            // is empty both are null, and `matched` stays empty.
                            if (below == null) {
                                below = above
                            }
                            matched = ArrayList(fonts.size)
                            for (i in 0 until fonts.size) {
                                val font = fonts[i]
                                if (font.weight == below) {
                                    matched.add(font)
                                }
                            }
                        } else {
                            val medium = FontWeight.Medium
                            // Heavier-than-Medium request: the same search, but the nearest
                            // heavier weight wins. Example: requesting 700 from 400, 600 and 900
                            // picks 900. From 400 and 600 only, it picks 600.
                            if (weight.compareTo(medium) > 0) {
                                var below: FontWeight? = null
                                var above: FontWeight? = null
                                for (i in 0 until fonts.size) {
                                    val candidate = fonts[i].weight
                                    if (candidate.compareTo(weight) < 0) {
                                        if (below == null || candidate.compareTo(below) > 0) {
                                            below = candidate
                                        }
                                    } else {
                                        if (candidate.compareTo(weight) <= 0) {
                                            below = candidate
                                            above = candidate
                                            break
                                        }
                                        if (above == null || candidate.compareTo(above) < 0) {
                                            above = candidate
                                        }
                                    }
                                }
                                if (above != null) {
                                    below = above
                                }
                                matched = ArrayList(fonts.size)
                                for (i in 0 until fonts.size) {
                                    val font = fonts[i]
                                    if (font.weight == below) {
                                        matched.add(font)
                                    }
                                }
                            } else {
                                // Requests from Normal up to Medium first look only at weights no
                                // heavier than Medium, preferring the nearest heavier one within
                                // that range and then the nearest lighter one.
                                var below: FontWeight? = null
                                var above: FontWeight? = null
                                for (i in 0 until fonts.size) {
                                    val candidate = fonts[i].weight
                                    if (candidate.compareTo(medium) <= 0) {
                                        if (candidate.compareTo(weight) < 0) {
                                            if (below == null || candidate.compareTo(below) > 0) {
                                                below = candidate
                                            }
                                        } else {
                                            if (candidate.compareTo(weight) <= 0) {
                                                below = candidate
                                                above = candidate
                                                break
                                            }
                                            if (above == null || candidate.compareTo(above) < 0) {
                                                above = candidate
                                            }
                                        }
                                    }
                                }
                                if (above != null) {
                                    below = above
                                }
                                matched = ArrayList(fonts.size)
                                for (i in 0 until fonts.size) {
                                    val font = fonts[i]
                                    if (font.weight == below) {
                                        matched.add(font)
                                    }
                                }

                                // If no font at or below Medium exists, a second search runs over
                                // weights at or above Medium with the same preference, nearest
                                // heavier first.
                                if (matched.isEmpty()) {
                                    val lowerBound: FontWeight? = FontWeight.Medium
                                    var belowHeavy: FontWeight? = null
                                    var aboveHeavy: FontWeight? = null
                                    for (i in 0 until fonts.size) {
                                        val candidate = fonts[i].weight
                                        if (lowerBound == null || candidate.compareTo(lowerBound) >= 0) {
                                            if (candidate.compareTo(weight) < 0) {
                                                if (belowHeavy == null || candidate.compareTo(belowHeavy) > 0) {
                                                    belowHeavy = candidate
                                                }
                                            } else {
                                                if (candidate.compareTo(weight) <= 0) {
                                                    belowHeavy = candidate
                                                    aboveHeavy = candidate
                                                    break
                                                }
                                                if (aboveHeavy == null || candidate.compareTo(aboveHeavy) < 0) {
                                                    aboveHeavy = candidate
                                                }
                                            }
                                        }
                                    }
                                    if (aboveHeavy != null) {
                                        belowHeavy = aboveHeavy
                                    }
                                    matched = ArrayList(fonts.size)
                                    for (i in 0 until fonts.size) {
                                        val font = fonts[i]
                                        if (font.weight == belowHeavy) {
                                            matched.add(font)
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Walks the matched fonts in order and stops at the first one that yields a
                    // typeface. Loading strategy 0 must load or it throws. Strategy 1 loads
                    // blocking, and a failure moves on to the next font. Strategy 2 is only read
                    // from cache, and an uncached font is queued. Any other strategy throws.
                    val asyncCache = adapter.asyncTypefaceCache
                    val matchedCount = matched.size
                    var index = 0
                    var pendingFonts: MutableList<Font>? = null
                    while (true) {
                        val outcome: Pair<List<Font>?, Any?>
                        if (index < matchedCount) {
                            val font = matched[index]
                            val strategy = font.loadingStrategy
                            if (!IntValues.areEqual(strategy, 0)) {
                                if (IntValues.areEqual(strategy, 1)) {
                                    // Both caches are read under the async cache's lock:
                                    // `resultCache` first, then `permanentCache`.
                                    val cached = synchronized(asyncCache.lock) {
                                        val key = FontCacheKey(font)
                                        (asyncCache.resultCache.get(key) as CachedResult?)
                                            ?: (asyncCache.permanentCache.get(key) as CachedResult?)
                                    }
                                    val loaded: Any?
                                    if (cached != null) {
                                        loaded = cached.result
                                    } else {
                                        // A loader exception becomes null, and that outcome, null
                                        // included, is passed to `AsyncFontCache.put`.
                                        loaded = runCatching { loader.loadBlocking(font) }.getOrNull()
                                        AsyncFontCache.put(asyncCache, font, loader, loaded)
                                    }
                                    // A font that gave no typeface is skipped, and the next
                                    // matched font is tried.
                                    if (loaded == null) {
                                        index++
                                        continue
                                    }
                                    // The loaded font, together with the request's synthesis,
                                    // weight and style, goes to `f_2.M`; its result becomes this
                                    // outcome's typeface.
                                    val synthesized = com.bumptech.glide.f_2.M(
                                        request.fontSynthesis, loaded, font, request.fontWeight, request.fontStyle
                                    )
                                    // The outcome carries whatever fonts were queued so far. A
                                    // non-null queue sends the code down the async path even
                                    // though this font loaded.
                                    outcome = Pair(pendingFonts, synthesized)
                                } else {
                                    if (!IntValues.areEqual(strategy, 2)) {
                                        throw IllegalStateException("Unknown font type $font")
                                    }
                                    val key = FontCacheKey(font)
                                    val cached = synchronized(asyncCache.lock) {
                                        (asyncCache.resultCache.get(key) as CachedResult?)
                                            ?: (asyncCache.permanentCache.get(key) as CachedResult?)
                                    }
                                    // An uncached font of this kind is queued for async loading
                                    // instead of being loaded here. The first queued font creates
                                    // the list through `t51.w`.
                                    if (cached == null) {
                                        val pending = pendingFonts
                                        if (pending == null) {
                                            pendingFonts = t51.w(arrayOf(font))
                                        } else {
                                            pending.add(font)
                                        }
                                        index++
                                        continue
                                    }
                                    val loaded = cached.result
                                    // A cached null for this font is skipped like a failed load.
                                    if (loaded == null) {
                                        index++
                                        continue
                                    }
                                    val synthesized = com.bumptech.glide.f_2.M(
                                        request.fontSynthesis, loaded, font, request.fontWeight, request.fontStyle
                                    )
                                    outcome = Pair(pendingFonts, synthesized)
                                }
                            } else {
                                val cached = synchronized(asyncCache.lock) {
                                    val key = FontCacheKey(font)
                                    (asyncCache.resultCache.get(key) as CachedResult?)
                                        ?: (asyncCache.permanentCache.get(key) as CachedResult?)
                                }
                                val loaded: Any?
                                if (cached != null) {
                                    loaded = cached.result
                                } else {
                                    // Unlike strategy 1, a failed load here aborts the whole
                                    // resolution with an `IllegalStateException` that wraps the
                                    // cause.
                                    loaded = try {
                                        loader.loadBlocking(font)
                                    } catch (e: Exception) {
                                        throw IllegalStateException("Unable to load font $font", e)
                                    }
                                    AsyncFontCache.put(asyncCache, font, loader, loaded)
                                }
                                if (loaded == null) {
                                    throw IllegalStateException("Unable to load font $font")
                                }
                                val synthesized = com.bumptech.glide.f_2.M(
                                    request.fontSynthesis, loaded, font, request.fontWeight, request.fontStyle
                                )
                                outcome = Pair(pendingFonts, synthesized)
                            }
                        } else {
                            // All matched fonts were used up: the resolver's default typeface
                            // becomes the initial result. Example: if every matched font is an
                            // uncached strategy-2 font, all are queued and the default typeface is
                            // shown while they load.
                            outcome = Pair(pendingFonts, createDefaultTypeface.invoke(request))
                        }

                        val pending = outcome.first
                        val initial = outcome.second
                        // With nothing queued, the result is final; the loop always ends at its
                        // first outcome.
                        if (pending == null) {
                            resolved = ImmutableResult(initial, true)
                            break
                        }
                        // Some fonts still load asynchronously: start with the initial typeface and load the rest.
                        val asyncState = AsyncTypefaceState(
                            pending, initial, request, adapter.asyncTypefaceCache, onAsyncCompletion, loader
                        )
                        // Starts loading the queued fonts on the adapter's async scope;
                        // `onAsyncCompletion` was handed to the state above.
                        CoroutineLaunch.launchDefault(adapter.asyncLoadScope, null, 4, AsyncLoadBlock(asyncState, null), 1)
                        resolved = AsyncResult(asyncState)
                        break
                    }
                }

                // Reached only for families other than `FontListFamily`, because the loop above
                // always sets `resolved` before leaving.
                if (resolved == null) {
                    val platformResolver = first as FontFamilyResolver
                    val platformAdapter = platformResolver.platformFamilyAdapter
                    val platformRequest = second as TypefaceRequest
                    val style = platformRequest.fontStyle
                    val weight = platformRequest.fontWeight
                    val platformFamily = platformRequest.fontFamily

                    val familyResult: ImmutableResult? = run familyLookup@{
                        // A null or default family asks the platform for a typeface with no family
                        // name.
                        val typeface: Typeface? = if (platformFamily == null || platformFamily is DefaultFontFamily) {
                            // Factory kind 0 uses the legacy builder, and every other kind uses
                            // the weighted builder.
                            when ((platformAdapter.platformTypefaces as TypefaceFactory).kind) {
                                0 -> TypefaceFactory.legacyTypeface(null, weight, style)
                                else -> TypefaceFactory.weightedTypeface(null, weight, style)
                            }
                        } else if (platformFamily is GenericFontFamily) {
                            when ((platformAdapter.platformTypefaces as TypefaceFactory).kind) {
                                0 -> TypefaceFactory.legacyTypeface(platformFamily.name, weight, style)
                                else -> {
                                    val name = platformFamily.name
                                    // Map the weight to a named family variant such as "-thin" or "-light".
                                    val bucket = weight.weight / 100
                                    val suffixed: String
                                    if (bucket >= 0 && bucket < 2) {
                                        suffixed = name + "-thin"
                                    } else if (2 > bucket || bucket >= 4) {
                                        if (bucket != 4) {
                                            if (bucket == 5) {
                                                suffixed = name + "-medium"
                                            } else if ((6 > bucket || bucket >= 8) && (8 <= bucket && bucket < 11)) {
                                                suffixed = name + "-black"
                                            } else {
                                                suffixed = name
                                            }
                                        } else {
                                            suffixed = name
                                        }
                                    } else {
                                        suffixed = name + "-light"
                                    }
                                    // A suffixed typeface equal to either default result counts as
                                    // no match, and the plain family name is used instead.
                                    val candidate: Typeface? = if (suffixed.length == 0) {
                                        null
                                    } else {
                                        val loaded = TypefaceFactory.weightedTypeface(suffixed, weight, style)
                                        if (loaded == Typeface.create(Typeface.DEFAULT, com.bumptech.glide.f_2.v(weight, style))
                                            || loaded == TypefaceFactory.weightedTypeface(null, weight, style)
                                        ) null else loaded
                                    }
                                    candidate ?: TypefaceFactory.weightedTypeface(name, weight, style)
                                }
                            }
                        } else if (platformFamily is LoadedFontFamily) {
                            (platformFamily.typeface as AndroidTypeface).nativeTypeface
                        } else {
                            // Any other family type yields null, which leads to the "Could not
                            // load font" exception below.
                            return@familyLookup null
                        }
                        ImmutableResult(typeface, true)
                    }

                    if (familyResult == null) {
                        throw IllegalStateException("Could not load font")
                    }
                    resolved = familyResult
                }

                return resolved
            }

            23 -> {
                // Updates the result cache under the guarded value's monitor. A cacheable result
                // is stored under its request, and a non-cacheable one removes whatever was stored
                // for that request.
                val finalResult = arg as TypefaceResult

                val lock = first as GuardedValue
                val holderLock = lock.lock as Monitor
                val fontRequest = second as TypefaceRequest

                synchronized(holderLock) {
                    if (finalResult.cacheable) {
                        val finalFontStore = lock.value as ResultCache
                        finalFontStore.put(fontRequest, finalResult)
                    } else {
                        val finalFontStore2 = lock.value as ResultCache
                        finalFontStore2.remove(fontRequest)
                    }
                }

                return Unit
            }

            24 -> {
                val builder = arg as NavOptionsBuilder
                val builderStateSetter = NavLambdas.animDefaults
                val builderState = AnimBuilder()
                // Enter and exit default to -1 before `animDefaults` may change them. The pop
                // animations are always -1.
                builderState.enter = -1
                builderState.exit = -1

                builderStateSetter.invoke(builderState)

                val options = builder.options
                options.enterAnim = builderState.enter
                options.exitAnim = builderState.exit
                options.popEnterAnim = -1
                options.popExitAnim = -1

                val navGraph = first as Destination

                if (navGraph is DestinationGraph) {
                    // Pop up to the start destination unless the current parent is in this destination's hierarchy.
                    val hierarchy = SequenceBuilders.generate(navGraph, NavLambdas.parentOf)
                    val navigator = second as NavigationController
                    val iter = hierarchy.iterator()
                    while (true) {
                        if (!iter.hasNext()) {
                            val rootHomeDestinationId = GraphSearch.findStartDestination(navigator.graph).id

                            val builderPopUpToDefaults = NavLambdas.popUpDefaults
                            builder.popUpToId = rootHomeDestinationId

                            val builderPopUpTo = PopUpToBuilder()
                            builderPopUpToDefaults.invoke(builderPopUpTo)
                            builder.popUpInclusive = builderPopUpTo.inclusive

                            break
                        }
                        val next = iter.next()
                        val current = navigator.currentDestination
                        if (next == current?.parent) {
                            break
                        }
                    }
                }

                return Unit
            }

            28 -> {
                // A null location is ignored and nothing else runs.
                val location = arg as Location?
                if (location != null) {
                    val locationHelper = first as LocationTracker
                    val fragmentHolder = second as FragmentRef
                    // The location is stored before any of the fragment calls below, so those
                    // calls run after it is set.
                    locationHelper.lastLocation = location

                    val fragment = fragmentHolder.fragment

                    val googleMapController = fragment.mapController
                    // Without a map controller the map settings step is skipped, but
                    // `refreshLocation` and `updateMapState` still run.
                    if (googleMapController != null) {
                        val map = googleMapController.map
                        val settings = map?.settings()
                        settings?.refresh()

                        val map2 = googleMapController.map
                        map2?.setLocationEnabled(true)
                    }

                    fragment.refreshLocation()

                    fragment.updateMapState()
                }

                return Unit
            }

            else -> {
                handleFailure(arg as Throwable?)
                return Unit
            }
        }
    }

    /**
     * Draws the node's content first and then the path over it with the captured brush. Id 0 takes
     * the path from a `PathOutline`, and other ids take a `Path` directly.
     */
    fun invoke(p: DrawScope) {
        when (id) {
            0 -> {
                val contentDrawScope = p as NodeDrawScope
                contentDrawScope.drawContent()
                DrawScopeDefaults.drawPath(
                    p,
                    (this.first as PathOutline).path,
                    this.second as Brush,
                    0.0f,
                    null,
                    60
                )
            }

            else -> {
                val contentDrawScope2 = p as NodeDrawScope
                contentDrawScope2.drawContent()
                val path = this.first as Path
                DrawScopeDefaults.drawPath(
                    p,
                    path,
                    this.second as Brush,
                    0.0f,
                    null,
                    60
                )
            }
        }
    }

    /**
     * Places the captured child at (0, 0) with a layer block. Id 17 takes the block from a
     * `LayerBlockNode`, and other ids take it from a `SimpleLayerNode`.
     */
    fun invoke(p: PlacementScope) {
        when (this.id) {
            17 -> PlacementScope.placeWithLayer(
                p,
                this.first as Placeable,
                0,
                0,
                (second as LayerBlockNode).layerBlock,
                4
            )

            else -> PlacementScope.placeWithLayer(
                p,
                this.first as Placeable,
                0,
                0,
                (second as SimpleLayerNode).layerBlock,
                4
            )
        }
    }

    /**
     * Id 2 publishes a boolean state and an action built from the focus target and that state.
     * Other ids (11 through `invoke`) publish the captured text and a text action. Both write
     * through `SemanticsConfig`, so the receiver must be one.
     */
    fun invoke(p: SemanticsReceiver) {
        when (id) {
            2 -> {
                val mutableState = first as ObservableState
                // The state must hold a `Boolean`; any other value throws here before anything is
                // written.
                val booleanValue = mutableState.value as Boolean

                SemanticsProperties.stateKey.setValue(
                    p,
                    SemanticsExtensions.properties[4],
                    booleanValue
                )

                val clickAction = ClickAction(second as FocusTarget, mutableState)

                val actionKey = SemanticsActions.stateAction
                val semanticsActionCallback = AccessibilityAction(null, clickAction)
                (p as SemanticsConfig).set(actionKey, semanticsActionCallback)
            }

            else -> {
                SemanticsExtensions.setText(p, first as AnnotatedText)
                // The text action wraps the captured controller with code 1 and is registered
                // under the text action key.
                val textAction = ActionHolder(this.second as TextController, 1)
                val textActionKey = SemanticsActions.textAction
                val semanticsActionCallback2 = AccessibilityAction(null, textAction)
                (p as SemanticsConfig).set(textActionKey, semanticsActionCallback2)
            }
        }
    }
}
