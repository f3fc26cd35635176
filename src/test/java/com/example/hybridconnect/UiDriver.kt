package com.example.hybridconnect

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.AccessibilityAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Reads and drives a Compose activity through its semantics trees, dialogs included
 * (ui-test-junit4 is not served here).
 */
@OptIn(androidx.compose.ui.InternalComposeUiApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)
class UiDriver(private val activity: Activity) {

    /**
     * Walks the whole view tree; every Compose root found adds its own semantics tree.
     */
    private fun roots(v: View): List<RootForTest> =
        (if (v is RootForTest) listOf(v) else emptyList()) +
            (if (v is ViewGroup) (0 until v.childCount).flatMap { roots(v.getChildAt(it)) } else emptyList())

    /**
     * WindowManagerGlobal is reached through reflection; if that fails, only the activity's own
     * window is read, so dialogs and popups go unseen.
     */
    private fun windows(): List<View> = try {
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        // Windows of earlier tests stay in this static list; only this activity's count.
        (global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<View>)
            .filter { it.isAttachedToWindow && it.context.let { c -> c === activity || (c as? android.content.ContextWrapper)?.baseContext === activity || c.applicationContext === activity.applicationContext } }
    } catch (e: Exception) {
        listOf(activity.window.decorView)
    }

    /**
     * The unmerged tree keeps each text as its own node; the clickable ancestor is found later by
     * walking parents.
     */
    private fun nodes(): List<SemanticsNode> =
        windows().flatMap { roots(it) }.flatMap { flatten(it.semanticsOwner.unmergedRootSemanticsNode) }

    private fun flatten(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { flatten(it) }

    /**
     * Text values joined by spaces, followed directly by the editable text; texts() drops nodes
     * where both are empty.
     */
    private fun textOf(n: SemanticsNode): String =
        (n.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text } ?: "") +
            (n.config.getOrNull(SemanticsProperties.EditableText)?.text ?: "")

    /**
     * An exact text match, or a content description that contains the label.
     */
    private fun matches(n: SemanticsNode, label: String) =
        textOf(n) == label || n.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(label) == true

    fun dump(): String = nodes().joinToString("\n") { "${it.id} ${textOf(it)} ${it.boundsInRoot} ${it.config}" }

    fun texts(): List<String> = nodes().map { textOf(it) }.filter { it.isNotEmpty() }

    /**
     * Runs the main looper for a while, then lays Compose out as a frame would (Robolectric draws
     * no frames, and lazy lists compose their items while laid out).
     */
    fun idle(millis: Long = 50) {
        // Advances Robolectric's clock first so delayed posts become due.
        org.robolectric.shadows.ShadowSystemClock.advanceBy(Duration.ofMillis(millis))
        runDueTasks()
        // Layout can post more work, hence the second run.
        windows().flatMap { roots(it) }.forEach { it.measureAndLayoutForTest() }
        runDueTasks()
    }

    /**
     * Runs the main looper's due tasks, at most a bounded number: an open popup keeps re-posting
     * its layout under Robolectric, so "until idle" would never end.
     */
    private fun runDueTasks() {
        val looper = shadowOf(Looper.getMainLooper())
        repeat(2_000) {
            if (looper.isIdle) return
            looper.runOneTask()
        }
    }

    /**
     * Idles the main looper until the check holds, letting background work finish meanwhile.
     */
    fun waitUntil(what: String, timeoutMs: Long = 15_000, check: () -> Boolean) {
        // Timed by the wall clock, while each round also advances the fake clock by 50 ms.
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            idle()
            if (check()) return
            Thread.sleep(20)
        }
        fail("$what never happened; shown: ${texts()}\n${dump()}")
    }

    /**
     * The first shown text containing [part], once it shows.
     */
    fun waitForText(part: String, timeoutMs: Long = 15_000): String {
        waitUntil("\"$part\" shown", timeoutMs) { texts().any { part in it } }
        // Returns the whole text, e.g. waitForText(", Jane") gives the full greeting.
        return texts().first { part in it }
    }

    private fun <T : Function<Boolean>> actionOf(label: String, key: SemanticsPropertyKey<AccessibilityAction<T>>): T {
        waitUntil("\"$label\" shown") { nodes().any { matches(it, label) } }
        val node = nodes().first { matches(it, label) }
        // Walks up from the matched node, itself included, to the first node holding the action;
        // throws NoSuchElementException if none does.
        val target = generateSequence(node) { it.parent }.first { it.config.getOrNull(key) != null }
        return target.config[key].action!!
    }

    /**
     * Clicks the nearest clickable node holding this text or content description.
     */
    fun click(label: String) {
        actionOf(label, SemanticsActions.OnClick)()
        idle()
    }

    /**
     * Clicks the checkbox or switch on the row that shows [label].
     */
    fun toggle(label: String) {
        waitUntil("\"$label\" shown") { nodes().any { matches(it, label) } }
        val row = nodes().first { matches(it, label) }.boundsInRoot
        // The first toggleable node in tree order whose centre lies within 40 px above or below
        // the label's row.
        val toggle = nodes().first {
            it.config.getOrNull(SemanticsProperties.ToggleableState) != null &&
                it.boundsInRoot.center.y in row.top - 40f..row.bottom + 40f
        }
        toggle.config[SemanticsActions.OnClick].action!!()
        idle()
    }

    /**
     * Types into the text field labelled [label].
     */
    fun type(label: String, text: String) {
        // SetText replaces the field's whole content, so typing again overwrites instead of
        // appending.
        actionOf(label, SemanticsActions.SetText)(AnnotatedString(text))
        idle()
    }
}
