package app.media

import android.app.ActivityManager
import android.content.Context
import android.text.TextUtils

import assembly.CrashSetup

import cast.CastingSession
import cast.SessionTaskHandler

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.simplecityapps.shuttle.model.AlbumArtist

import crash.CrashMonitor
import crash.CrashType

import crashutil.CrashDirs
import crashutil.CrashFiles
import crashutil.ProcessInfo
import crashutil.StackTraces
import crashutil.ThreadFilter

import graph.Traversal

import items.ItemSource

import java.io.File

import listing.ListItem

import mapping.ClassResolver

import org.json.JSONArray
import org.json.JSONObject

import report.CrashPayload

import resolved.ResolvedClass

import selection.ConstantSelectionState
import selection.SelectionState
import selection.VariableSelectionState

import storage.CrashLogWriter

import symbols.ClassSymbol

/**
 * Holds one untyped value. Each interface method casts it to the type that method needs, so only
 * the methods matching the constructor argument can be called; the rest throw ClassCastException.
 */
class AlbumArtistEntry(@JvmField var value: Any?) : KeyProvider,
    ItemSource,
    OnCompleteListener<Any?>,
    Traversal.Neighbors<ClassSymbol> {

    constructor(albumArtist: AlbumArtist) : this(albumArtist as Any)

    constructor() : this(null)

    override fun onComplete(task: Task<Any?>) {
        CastingSession.handleTaskResult((value as SessionTaskHandler).session, "launchApplication", task)
    }

    override fun getKey(): String {
        val albumArtist = value as AlbumArtist

        // Falls back from name to friendlyArtistName to "Unknown", so the key is never null.
        return albumArtist.name ?: albumArtist.friendlyArtistName ?: "Unknown"
    }

    override fun getItems(): MutableList<*> {
        return value as MutableList<*>
    }

    override fun isSingleItem(): Boolean {
        val itemList = value as MutableList<*>

        // The size check runs first, so an empty list returns false without indexing.
        return itemList.size == 1 && (itemList[0] as ListItem).isConstant()
    }

    override fun createSelectionState(): SelectionState {
        val itemList = value as MutableList<*>

        // Only the first item decides the state type, so the list must not be empty.
        return if ((itemList[0] as ListItem).isConstant()) {
            ConstantSelectionState(itemList)
        } else {
            VariableSelectionState(itemList)
        }
    }

    override fun getSupertypeClasses(klass: ClassSymbol): Iterable<ResolvedClass> {
        val resolver = value as ClassResolver

        // Supertypes whose original declaration is not a ClassSymbol, or that the resolver maps to
        // null, are dropped.
        return klass.getTypeConstructor().getSupertypes()
            .mapNotNull {
                (it.getConstructor().getDeclaration()?.getOriginal() as? ClassSymbol)
                    ?.let { symbol -> resolver.resolve(symbol) }
            }
    }

    fun reportJavaCrash(time: Long, thread: Thread?, throwable: Throwable?) {
        val context = value as Context
        // A time of 0 means now. The timestamp field is always the current time, while crash_time
        // keeps the given time.
        val crashTime = if (time == 0L) System.currentTimeMillis() else time
        val payload = CrashPayload()
        payload.put("isJava", 1)
        payload.put("event_type", "java_crash")
        payload.put("timestamp", System.currentTimeMillis())
        payload.put("data", StackTraces.toText(throwable))

        // Looks through a bounded number of causes for an OutOfMemoryError
        var isOom = false
        if (throwable != null) {
            var cause: Throwable? = throwable
            var depth = 0
            while (cause != null) {
                if (cause is OutOfMemoryError) {
                    isOom = true
                    break
                }
                // Checks the throwable and at most 21 causes, so a cause chain that loops back on
                // itself still ends.
                if (depth > 20) {
                    break
                }
                depth++
                cause = try {
                    cause.cause
                } catch (e: Throwable) {
                    break
                }
            }
        }
        payload.put("isOOM", isOom)
        payload.put("crash_time", crashTime)
        payload.put("process_name", ProcessInfo.currentName())
        // Counts as remote when the name contains ":" or matches neither the package name nor the
        // application's process name. A null name also counts as remote.
        val processName = ProcessInfo.currentName()
        if (processName != null && processName.contains(":") ||
            (processName == null || processName != context.packageName) &&
            (processName == null || processName != context.applicationInfo.processName)
        ) {
            payload.put("remote_process", 1)
        }

        val json = payload.json
        try {
            ProcessInfo.addDeviceInfo(json)
            val activityManager = context.getSystemService("activity") as ActivityManager?
            if (activityManager != null) {
                ProcessInfo.addMemoryInfo(json, activityManager)
            }
            // Called even when the activity manager is null.
            ProcessInfo.addProcessInfo(json, activityManager)
        } catch (e: Throwable) {
            // Extra details are optional
        }

        val threadName = thread?.name
        if (threadName != null) {
            payload.put("crash_thread_name", threadName)
        }

        // Stacks of the other threads, leaving out ignored ones and the crashing one
        var threadStacks: JSONObject?
        try {
            val allStackTraces: Map<Thread, Array<StackTraceElement>>? = Thread.getAllStackTraces()
            threadStacks = JSONObject()
            if (allStackTraces != null) {
                threadStacks.put("thread_all_count", allStackTraces.size)
                val array = JSONArray()
                threads@ for (entry in allStackTraces.entries) {
                    val threadInfo = JSONObject()
                    val key = entry.key
                    val name = key.name
                    val ignoredNames = ThreadFilter.ignoredNames
                    if (ignoredNames.contains(name)) {
                        continue
                    }
                    for (prefix in ignoredNames) {
                        if (!TextUtils.isEmpty(name) && name.startsWith(prefix)) {
                            continue@threads
                        }
                    }
                    // The crashing thread is matched loosely, so any thread whose name equals,
                    // starts with or ends with it is also left out.
                    if (threadName != null &&
                        (threadName == name || name.startsWith(threadName) || name.endsWith(threadName))
                    ) {
                        continue
                    }
                    // For example "main(2)": the name followed by the thread id.
                    threadInfo.put("thread_name", key.name + "(" + key.id + ")")
                    val frames = entry.value
                    if (frames != null) {
                        val frameArray = JSONArray()
                        for (element in frames) {
                            frameArray.put(
                                element.className + "." + element.methodName + "(" +
                                    element.lineNumber + ")"
                            )
                        }
                        threadInfo.put("thread_stack", frameArray)
                        // Threads with an empty stack are dropped. Threads with null frames are
                        // kept, without thread_stack.
                        if (frameArray.length() <= 0) {
                            continue
                        }
                    }
                    array.put(threadInfo)
                }
                threadStacks.put("thread_stacks", array)
            } else {
                // The field is stored as null when no traces are available or collecting them
                // fails.
                threadStacks = null
            }
        } catch (e: Throwable) {
            threadStacks = null
        }
        payload.put("all_thread_stacks", threadStacks)
        // The crash is recorded before the assembly check, so it is recorded even when that check
        // throws.
        CrashFiles.recordCrash(context, "java", Thread.currentThread().name)
        if (CrashSetup.contextAssembly == null) {
            throw IllegalArgumentException("CrashContextAssembly not init")
        }
        val assembled = CrashSetup.contextAssembly.assemble(CrashType.JAVA, payload)
        val writer = CrashLogWriter.getInstance()
        val assembledJson = assembled.json
        // Writes only non-empty output, to CrashLogJava/java_<nanoTime>.npth under the root dir.
        // The nano time tells repeated writes apart.
        if (assembledJson != null && assembledJson.length() > 0) {
            try {
                CrashMonitor.instance.onLogWrite()
                val writerContext = writer.context
                CrashFiles.writeJson(
                    File(CrashDirs.getRootDir(writerContext), "CrashLogJava"),
                    String.format("java_%s.npth", System.nanoTime().toString()),
                    assembledJson
                )
            } catch (e: Throwable) {
                // Writing the log is best effort
            }
        }
    }
}
