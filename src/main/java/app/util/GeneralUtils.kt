/*
 * Collects helpers used across the app: no-op implementations of three reflection and Gson
 * callback interfaces, plus static utilities for type-parameter substitution, reading system
 * properties, device checks, hashing, number comparison and UTF-8 validation. The two
 * substituteTypeParameters overloads work as a pair: the short one checks its arguments and
 * delegates to the long one, and both report null arguments through throwArgumentNullError, whose
 * index numbers match the checks in each overload. parseIntProperty and parseLongProperty pass a
 * property's text to the private parseLongOrNull and then range-check the result.
 * findMalformedUtf8 scans bytes and hands an unfinished tail to utf8ErrorCode, which uses
 * encodeTwoBytes. isMiui shares state through the public miuiChecked flag and x2.MiuiFlag.isMiui.
 */
package app.util

import android.content.res.Resources
import android.os.Build
import android.text.TextUtils
import com.airbnb.lottie.utils.Utils
import com.google.gson.internal.ObjectConstructor
import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.Arrays
import java.util.Locale
import java.util.TreeMap
import kotlin.reflect.jvm.internal.impl.descriptors.ClassConstructorDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.CompositeAnnotations
import kotlin.reflect.jvm.internal.impl.descriptors.impl.TypeParameterDescriptorImpl
import kotlin.reflect.jvm.internal.impl.load.java.JavaModuleAnnotationsProvider
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotation
import kotlin.reflect.jvm.internal.impl.metadata.jvm.deserialization.JvmMetadataVersion
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.jvm.SyntheticJavaPartsProvider
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.DeserializationConfiguration
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor
import kotlin.reflect.jvm.internal.impl.types.TypeConstructorSubstitution
import kotlin.reflect.jvm.internal.impl.types.TypeProjectionImpl
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitution
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor
import kotlin.reflect.jvm.internal.impl.types.Variance
import kotlin.reflect.jvm.internal.impl.types.typeUtil.TypeUtilsKt
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.elementDescriptors

/**
 * The interface callbacks here do nothing; list-returning ones give a new empty ArrayList,
 * getAnnotationsForModuleOwnerOfClass null and construct() a new TreeMap on every call.
 */
class GeneralUtils : JavaModuleAnnotationsProvider, ObjectConstructor<Any>, SyntheticJavaPartsProvider {

    override fun generateMethods(context: LazyJavaResolverContext, thisDescriptor: ClassDescriptor, name: Name, result: MutableCollection<SimpleFunctionDescriptor>) {
    }

    override fun generateNestedClass(context: LazyJavaResolverContext, thisDescriptor: ClassDescriptor, name: Name, result: MutableList<ClassDescriptor>) {
    }

    override fun generateConstructors(context: LazyJavaResolverContext, thisDescriptor: ClassDescriptor, result: MutableList<ClassConstructorDescriptor>) {
    }

    override fun getMethodNames(context: LazyJavaResolverContext, thisDescriptor: ClassDescriptor): ArrayList<Name> {
        return ArrayList()
    }

    override fun getAnnotationsForModuleOwnerOfClass(classId: ClassId): List<JavaAnnotation>? = null

    override fun getStaticFunctionNames(context: LazyJavaResolverContext, thisDescriptor: ClassDescriptor): ArrayList<Name> {
        return ArrayList()
    }

    override fun getNestedClassNames(context: LazyJavaResolverContext, thisDescriptor: ClassDescriptor): ArrayList<Name> {
        return ArrayList()
    }

    override fun generateStaticFunctions(context: LazyJavaResolverContext, thisDescriptor: ClassDescriptor, name: Name, result: MutableCollection<SimpleFunctionDescriptor>) {
    }

    /**
     * The TreeMap uses natural key ordering, so any keys later put into it must be mutually
     * Comparable, or the put throws ClassCastException.
     */
    override fun construct(): Any {
        return TreeMap<Any?, Any?>()
    }

    companion object {

        @JvmStatic
        fun mixHashCode(typeParams: Int): Int {
            // Multiplies by a constant, rotates the bits left by 15 and multiplies again, with Int
            // overflow wrapping silently at each step; an input of 0 always gives 0.
            return Integer.rotateLeft(typeParams * -0x3361_d2af, 15) * 0x1b87_3593
        }

        /**
         * Throws IllegalArgumentException through throwArgumentNullError for a null argument, and
         * turns a null result (an upper bound that could not be substituted) into an
         * AssertionError, so callers never receive null.
         */
        @JvmStatic
        fun substituteTypeParameters(
            typeParameters: List<TypeParameterDescriptor>,
            originalSubstitution: TypeSubstitution?,
            newContainingDeclaration: DeclarationDescriptor?,
            result: MutableList<TypeParameterDescriptor>?,
        ): TypeSubstitutor {
            // Indices 1, 2 and 3 select the parameter names originalSubstitution,
            // newContainingDeclaration and result in throwArgumentNullError's message.
            // typeParameters is a non-null Kotlin type, so it needs no check here.
            if (originalSubstitution == null) throwArgumentNullError(1)
            if (newContainingDeclaration == null) throwArgumentNullError(2)
            if (result == null) throwArgumentNullError(3)
            // Passing null for wasSubstituted means this overload cannot tell whether any bound
            // changed.
            return substituteTypeParameters(
                typeParameters,
                originalSubstitution,
                newContainingDeclaration,
                result,
                null,
            ) ?: throw AssertionError("Substitution failed")
        }

        /**
         * Copies the given type parameters onto newContainingDeclaration, adds the copies to result and
         * returns a substitutor from the old type parameters to the new ones, or null if an upper bound
         * could not be substituted.
         * If wasSubstituted is not null, its first element is set to true when an upper bound changed.
         */
        @JvmStatic
        fun substituteTypeParameters(
            typeParameters: List<TypeParameterDescriptor>,
            originalSubstitution: TypeSubstitution?,
            newContainingDeclaration: DeclarationDescriptor?,
            result: MutableList<TypeParameterDescriptor>?,
            wasSubstituted: BooleanArray?,
        ): TypeSubstitutor? {
            // Indices 6, 7 and 8 map to the same three parameter names as 1, 2 and 3 in the short
            // overload.
            if (originalSubstitution == null) throwArgumentNullError(6)
            if (newContainingDeclaration == null) throwArgumentNullError(7)
            if (result == null) throwArgumentNullError(8)

            // substitutionMap feeds the type substitution, keyed by the old type constructor;
            // substitution2 lets the second loop find each copy from its original descriptor.
            val substitutionMap = HashMap<TypeConstructor, TypeProjectionImpl>()
            val substitution2 = HashMap<TypeParameterDescriptor, TypeParameterDescriptorImpl>()

            // i gives each copy its position, so the copies are numbered 0, 1, 2… in input order,
            // whatever indices the originals had.
            var i = 0
            // Every copy must exist before any bound is substituted, because a bound such as T :
            // Comparable<U> may refer to a parameter that comes later in the list.
            for (typeParameter in typeParameters) {
                val newTypeParameter = TypeParameterDescriptorImpl.createForFurtherModification(
                    newContainingDeclaration,
                    typeParameter.annotations,
                    typeParameter.isReified,
                    typeParameter.variance,
                    typeParameter.name,
                    i++,
                    SourceElement.NO_SOURCE,
                    typeParameter.storageManager,
                )
                // Any later occurrence of the old parameter's type is rewritten to the new
                // parameter's default type.
                substitutionMap[typeParameter.typeConstructor] = TypeProjectionImpl(newTypeParameter.defaultType)
                substitution2[typeParameter] = newTypeParameter
                // Copies go into result at once, so if the method later returns null, result
                // already holds every copy, and copies whose bounds were not all added stay
                // uninitialized.
                result.add(newTypeParameter)
            }

            // Both chained substitutors apply originalSubstitution first and then swap old
            // parameters for the new copies; they differ only in whether that first step is the
            // non-approximating form.
            val constructorSubstitution = TypeConstructorSubstitution.createByConstructorsMap(substitutionMap)
            val substitutor2 = TypeSubstitutor.createChainedSubstitutor(originalSubstitution, constructorSubstitution)
            val nonApproximatingSubstitutor = TypeSubstitutor.createChainedSubstitutor(originalSubstitution.replaceWithNonApproximating(), constructorSubstitution)

            // The second pass adds substituted upper bounds to the copies made in the first pass.
            for (typeParameter in typeParameters) {
                // The lookup cannot miss, because the first loop put an entry for every element of
                // the same list.
                val substituted = substitution2[typeParameter]!!
                for (anUpperBound in typeParameter.getUpperBounds()) {
                    val classifier = anUpperBound.constructor.declarationDescriptor
                    // Bounds whose classifier is a type parameter with recursive bounds use
                    // substitutor2; all others use the nonApproximatingSubstitutor.
                    val substitutor = if (classifier is TypeParameterDescriptor && TypeUtilsKt.hasTypeParameterRecursiveBounds(classifier, null, null)) substitutor2 else nonApproximatingSubstitutor
                    // Bounds are substituted in the OUT position; a null from the substitutor
                    // aborts the whole method with null.
                    val substitutedUpperBound =
                        substitutor.substitute(anUpperBound, Variance.OUT_VARIANCE) ?: return null // Substitution failed
                    // This is a reference comparison, so only a bound for which the substitutor
                    // returned a different object sets the flag; the flag is never reset to false.
                    if (substitutedUpperBound !== anUpperBound && wasSubstituted != null) {
                        wasSubstituted[0] = true
                    }

                    // Throws if the copy is already initialized, and skips error types.
                    substituted.addUpperBound(substitutedUpperBound)

                }
                // Must come after all of this parameter's bounds are added, since addUpperBound
                // throws once the copy is initialized.
                substituted.setInitialized()
            }
            // The caller gets the approximating chain, not the non-approximating one used for most
            // of the bounds.
            return substitutor2
        }

        /**
         * Parses a base-10 Long, returning null for empty text, a lone sign, any non-digit
         * character or overflow, instead of throwing.
         */
        private fun parseLongOrNull(s: String): Long? {
            val length = s.length

            if (length == 0) return null
            var i = 0
            val firstChar = s[i]

            var negative = false
            // limit is the most negative value the negative accumulator may reach: -Long.MAX_VALUE
            // for positive input and Long.MIN_VALUE for input starting with a minus sign, which
            // lets "-9223372036854775808" parse.
            var limit = -java.lang.Long.MAX_VALUE
            // Characters above '9' are not tested here; the digit check in the loop rejects them.
            if (firstChar < '0') { // Possible leading "-" or "+"
                // A lone "+" or "-" has no digits, so it is rejected rather than parsed as 0.
                if (length == 1) return null
                when (firstChar) {
                    '-' -> {
                        negative = true
                        limit = java.lang.Long.MIN_VALUE
                    }

                    '+' -> {}
                    else -> return null
                }
                // Skips the sign so the loop starts at the first digit.
                ++i
            }

            val radix = 10
            // The first overflow pre-check uses this loose bound meant for radix 36. Only once
            // result passes it is the exact bound limit / radix computed, so most inputs never pay
            // for that division.
            val limitForMaxRadix = -java.lang.Long.MAX_VALUE / Character.MAX_RADIX
            var limitBeforeMul = limitForMaxRadix
            var result = 0L
            while (i < length) {
                // Accumulating negatively avoids surprises near MAX_VALUE
                val digit = Character.digit(s[i].code, radix)
                if (digit < 0) {
                    return null
                }
                // If result is already beyond limit / radix, multiplying by 10 would overflow, so
                // the text is rejected.
                if (result < limitBeforeMul) {
                    if (limitBeforeMul == limitForMaxRadix) {
                        limitBeforeMul = limit / radix
                        if (result < limitBeforeMul) {
                            return null
                        }
                    } else {
                        return null
                    }
                }
                // After the pre-check this multiplication cannot overflow.
                result *= radix.toLong()
                // Checks that subtracting the digit stays within limit. For "9223372036854775808"
                // the last step has result -9223372036854775800 and limit + 8 equal to
                // -9223372036854775799, so it returns null.
                if (result < limit + digit) {
                    return null
                }
                result -= digit.toLong()
                i++
            }
            // result holds the negated value, so positive input is negated back; -Long.MIN_VALUE
            // is never reached because positive input stops at -Long.MAX_VALUE.
            return if (negative) result else -result
        }

        /**
         * Returns default when the property is unset or cannot be read because of a
         * SecurityException. Text that does not parse, or a value outside min..max, throws
         * IllegalStateException from error(). default itself is not range-checked.
         */
        @JvmStatic
        fun parseLongProperty(default: Long, min: Long, max: Long, propertyName: String): Long {
            val property: String?
            try {
                property = System.getProperty(propertyName)
            } catch (e: SecurityException) {
                return default
            }
            return if (property == null) {
                default
            } else {
                val value = parseLongOrNull(property)
                    ?: error("System property '$propertyName' has unrecognized value '$property'")

                if (value in min..max) {
                    value
                } else {
                    error(
                        "System property '$propertyName' should be in range $min..$max, but is '$value'",
                    )
                }
            }
        }

        /**
         * Bit 4 of flags forces the minimum to 1 and bit 8 forces the maximum to Int.MAX_VALUE;
         * other bits are ignored. For example, flags 12 accepts 1..2147483647. The range is within
         * Int, so the toInt() call keeps the value.
         */
        @JvmStatic
        fun parseIntProperty(propertyName: String, default: Int, min: Int, max: Int, flags: Int): Int {
            return parseLongProperty(
                default = default.toLong(),
                min = if (flags and 4 != 0) 1.toLong() else min.toLong(),
                max = if (flags and 8 != 0) Int.MAX_VALUE.toLong() else max.toLong(),
                propertyName = propertyName,
            ).toInt()
        }


        @JvmStatic
        fun ClassLoader.loadClassOrNull(fqName: String): Class<*>? {
            return try {
                // Passing false for initialize loads the class without running its static
                // initializers; only ClassNotFoundException becomes null, so other linkage errors
                // propagate.
                Class.forName(fqName, false, this)
            } catch (e: ClassNotFoundException) {
                null
            }
        }

        /**
         * Gives a user-facing message, with "An unknown error occurred." as the fallback whenever
         * no branch sets one.
         */
        @JvmStatic
        fun Throwable.getErrorMessage(): String {
            var errorMessage: String? = null
            // Only a throwable that is an Error gets a specific message; every other throwable
            // gets the fallback.
            if (this is Error) {
                val isHttpError = this is q9.HttpError
                if (isHttpError) {
                    val httpError = this as q9.HttpError
                    val errorBody = httpError.body
                    // Status codes 500 through 599 get the server wording; every other status gets
                    // the generic wording. Both include the body's message.
                    if (httpError.response.code() in 500..599) {
                        errorMessage =
                            "A server error occurred. (" + errorBody.message + ")"
                    } else {
                        errorMessage = "An error occurred. (" + errorBody.message + ")"
                    }
                } else if (isHttpError) {
                    errorMessage = "An unknown service error occurred."
                } else if (this is q9.ConnectionError) {
                    errorMessage = if (this.serverUnreachable) {
                        "The server could not be reached."
                    } else {
                        "You are not connected to the internet."
                    }
                } else if (this is q9.UnexpectedError) {
                    errorMessage = "An unexpected error occurred."
                } else if (this is q9.e_2) {
                } else {
                    errorMessage = "An unknown error occurred."
                }
            }
            // The q9.e_2 branch leaves errorMessage null, so that type also ends up with the
            // fallback text.
            return errorMessage ?: "An unknown error occurred."
        }

        /**
         * Index 4 builds an IllegalStateException saying the method returned null. Every other
         * index builds an IllegalArgumentException naming a parameter of substituteTypeParameters.
         */
        @JvmStatic
        fun throwArgumentNullError(index: Int): Nothing {
            val format = if (index != 4) {
                "Argument for @NotNull parameter '%s' of %s.%s must not be null"
            } else {
                "@NotNull method %s.%s must not return null"
            }
            // Index pairs 1/6, 2/7 and 3/8 correspond to the short and long
            // substituteTypeParameters overloads; any unlisted index, such as 0 or 5, reports
            // typeParameters.
            val message = when (index) {
                1, 6 -> "originalSubstitution"
                2, 7 -> "newContainingDeclaration"
                3, 8 -> "result"
                4 -> "kotlin/reflect/jvm/internal/impl/types/DescriptorSubstitutor"
                else -> "typeParameters"
            }
            // The array size matches the placeholders: three %s for the parameter format and two
            // for the return format. For index 2 the message reads "Argument for @NotNull
            // parameter 'newContainingDeclaration' of
            // kotlin/reflect/jvm/internal/impl/types/DescriptorSubstitutor.substituteTypeParameters
            // must not be null".
            val args = arrayOfNulls<Any>(if (index != 4) 3 else 2)
            args[0] = message
            args[1] = if (index != 4) "kotlin/reflect/jvm/internal/impl/types/DescriptorSubstitutor" else "substituteTypeParameters"
            if (index != 4) args[2] = "substituteTypeParameters"
            val exceptionMessage = String.format(format, *args)

            throw if (index != 4) {
                IllegalArgumentException(exceptionMessage)
            } else {
                IllegalStateException(exceptionMessage)
            }
        }

        @JvmStatic
        fun checkState(condition: Boolean, message: String, vararg args: Any?) {
            // The message is formatted only on failure, so passing arguments costs nothing extra
            // when condition is true.
            if (!condition) throw IllegalStateException(String.format(message, *args))
        }

        /**
         * Combines the two, returning the other one when either is empty.
         */
        @JvmStatic
        fun composeAnnotations(first: Annotations, second: Annotations): Annotations {
            return when {
                first.isEmpty() -> second
                second.isEmpty() -> first
                else -> CompositeAnnotations(first, second)
            }
        }


        /**
         * Wraps the given enum constants as an entries list.
         */
        @JvmStatic
        fun <T : Enum<T>> enumEntries(entries: Array<T>): List<T> = entries.asList()

        //----------------------------------------------------SystemUtils------------------------------------------------------------------------------
        @JvmField
        var miuiChecked = false

        /**
         * miuiChecked is a public var; setting it back to false makes the next read repeat the
         * class lookup.
         */
        @JvmStatic
        val isMiui: Boolean
            get() {
                // The lookup runs at most once; later calls read x2.MiuiFlag.isMiui.
                if (!miuiChecked) {
                    try {
                        // Only the presence of this class is tested; loading it by name is the
                        // whole probe.
                        Class.forName("miui.os.Build")
                        x2.MiuiFlag.isMiui = true
                        miuiChecked = true
                        return true
                    } catch (e: Exception) {
                        // On failure x2.MiuiFlag.isMiui is left unwritten, so the getter returns whatever it
                        // already holds.
                        miuiChecked = true
                    }
                }

                return x2.MiuiFlag.isMiui
            }

        @JvmStatic
        fun dpToPx(dp: Float): Float {
            // Uses the system display metrics rather than any context's resources; with density
            // 2.75, 16 dp gives 44.0 px.
            val density = Resources.getSystem().displayMetrics.density
            return dp * density
        }

        @JvmStatic
        fun dpToPxInt(dp: Int): Int {
            // The product is truncated toward zero, so 15 dp at density 2.75 is 41.25 and gives
            // 41.
            val density = Resources.getSystem().displayMetrics.density
            return (dp * density).toInt()
        }

        @JvmStatic
        fun SerialDescriptor.typeHashCode(typeParams: Array<SerialDescriptor>): Int {
            // Hashes the serial name, then the typeParams array element by element.
            val hash = serialName.hashCode() * 31 + Arrays.hashCode(typeParams)

            // Names and kinds of the elements are hashed in two separate passes, each starting at
            // 1 and multiplying by 31; a null name or kind counts as 0.
            var namesHash = 1
            val names = elementDescriptors.iterator()
            while (names.hasNext()) {
                val elementName: String? = names.next().serialName
                namesHash = namesHash * 31 + (elementName?.hashCode() ?: 0)
            }

            var kindsHash = 1
            val kinds = elementDescriptors.iterator()
            while (kinds.hasNext()) {
                val kind: Any? = kinds.next().kind
                kindsHash = kindsHash * 31 + (kind?.hashCode() ?: 0)
            }

            // With no elements both sub-hashes stay 1, giving (hash * 31 + 1) * 31 + 1.
            return (hash * 31 + namesHash) * 31 + kindsHash
        }

        @JvmStatic
        fun createMatcher(name: String?): j1.Matcher? {
            // Null or empty text gives null, as does any name not listed below; "find" and "exist"
            // build the same matcher type with arguments 0 and 1.
            if (TextUtils.isEmpty(name)) return null
            return when (name) {
                "find" -> j1.FindMatcher(0)

                "exist" -> j1.FindMatcher(1)

                "translate" -> jh.TranslateMatcher()

                "isDigit" -> DigitMatcher(0)

                else -> null
            }
        }

        @JvmStatic
        fun getEmuiVersion(): String? {
            var ret: String? = null
            var reader: BufferedReader? = null
            var process: Process? = null
            try {
                // Runs the getprop command as a separate process and reads only the first line of
                // its output.
                process = Runtime.getRuntime().exec("getprop " + "ro.build.version.emui")
                reader = BufferedReader(
                    InputStreamReader(process.inputStream),
                    1024,
                )
                // An empty property yields whatever the first line holds, and no output at all
                // gives null.
                ret = reader.readLine()
                reader.close()
            } catch (ignore: Throwable) {
            } finally {
                // Any Throwable from starting or reading the process is swallowed, so failures
                // return null; the process is destroyed on every path.
                Utils.closeQuietly(reader)
                process?.destroy()
            }
            return ret
        }

        @JvmStatic
        fun isEmui(versionName: String?): Boolean {
            var versionName = versionName
            // An empty or null argument falls back to the value read from the system property.
            versionName = if (TextUtils.isEmpty(versionName)) getEmuiVersion() else versionName
            // A version string with the expected prefix is enough, compared in lowercase with the
            // default locale.
            if (!TextUtils.isEmpty(versionName) && versionName!!.lowercase(Locale.getDefault()).startsWith("emotionui")) {
                return true
            }
            // Otherwise the brand and the manufacturer are each tested for the same prefix; either
            // one matching gives true.
            return try {
                (!TextUtils.isEmpty(Build.BRAND) && Build.BRAND.lowercase(Locale.getDefault())
                    .startsWith("huawei"))
                        || !TextUtils.isEmpty(Build.MANUFACTURER) && Build.MANUFACTURER.lowercase(Locale.getDefault())
                    .startsWith("huawei")
            } catch (ignore: Throwable) {
                false
            }
        }

        //----------------------------------------------------Number------------------------------------------------------------------------------
        @JvmStatic
        fun Number.numbersEqual(rightNumber: Number): Boolean {
            // Converts both numbers to the wider of the two types before comparing. 1 and 1.0f
            // compare as floats and are equal; 16777217L and 16777216f are also equal, because the
            // Long loses precision as a Float. NaN never equals itself, and any type outside Byte,
            // Short, Int, Long, Float and Double throws UnsupportedOperationException.
            return when (this) {
                is Int, is Short, is Byte -> when (rightNumber) {
                    is Int, is Short, is Byte -> this.toInt() == rightNumber.toInt()
                    is Long -> this.toLong() == rightNumber.toLong()
                    is Float -> this.toFloat() == rightNumber.toFloat()
                    is Double -> this.toDouble() == rightNumber.toDouble()
                    else -> throw UnsupportedOperationException(
                        rightNumber.javaClass.name + "This type of addition operation is not supported",
                    )
                }

                is Long -> when (rightNumber) {
                    is Int, is Short, is Byte, is Long -> this.toLong() == rightNumber.toLong()
                    is Float -> this.toFloat() == rightNumber.toFloat()
                    is Double -> this.toDouble() == rightNumber.toDouble()
                    else -> throw UnsupportedOperationException(
                        rightNumber.javaClass.name + "This type of addition operation is not supported",
                    )
                }

                is Float -> when (rightNumber) {
                    is Int, is Short, is Byte, is Long, is Float -> this.toFloat() == rightNumber.toFloat()
                    is Double -> this.toDouble() == rightNumber.toDouble()
                    else -> throw UnsupportedOperationException(
                        rightNumber.javaClass.name + "This type of addition operation is not supported",
                    )
                }

                is Double -> when (rightNumber) {
                    is Int, is Short, is Byte, is Long, is Float, is Double -> this.toDouble() == rightNumber.toDouble()
                    else -> throw UnsupportedOperationException(
                        rightNumber.javaClass.name + "This type of addition operation is not supported",
                    )
                }

                else -> throw UnsupportedOperationException(
                    this.javaClass.name + "This type of addition operation is not supported",
                )
            }

        }


        /**
         * Packs the lead byte and one continuation byte of an unfinished UTF-8 sequence into a state value,
         * or returns -1 if they cannot begin a valid sequence.
         */
        @JvmStatic
        fun encodeTwoBytes(b0: Int, b1: Int): Int {
            // Bytes are signed, so -12 and below covers lead bytes up to 0xF4, and -65 and below
            // covers continuation bytes 0x80..0xBF. For b0 = -30 and b1 = -126 the result is
            // 0x7DE2, or 32226.
            return if (b0 <= -12 && b1 <= -65) b0 xor (b1 shl 8) else -1
        }

        /**
         * State value for an unfinished UTF-8 sequence whose lead byte is at index - 1 and which has
         * (limit - index) more bytes before the end, or -1 if those bytes cannot begin a valid sequence.
         */
        @JvmStatic
        fun utf8ErrorCode(bytes: ByteArray, index: Int, limit: Int): Int {
            // index points just past the lead byte, so bytes[index - 1] is the lead and limit -
            // index is how many bytes follow it.
            val b0 = bytes[index - 1].toInt()
            return when (limit - index) {
                // The lead byte is the last byte; it is itself the state when it could begin a
                // sequence of at most 0xF4.
                0 -> if (b0 > -12) -1 else b0
                1 -> encodeTwoBytes(b0, bytes[index].toInt())
                2 -> {
                    val b1 = bytes[index].toInt()
                    val b2 = bytes[index + 1].toInt()
                    // Packs the three bytes into one Int, the lead in the low byte and each
                    // continuation byte shifted 8 bits further.
                    if (b0 <= -12 && b1 <= -65 && b2 <= -65) (b1 shl 8) xor b0 xor (b2 shl 16) else -1
                }

                else -> throw AssertionError()
            }
        }

        @JvmStatic
        fun DeserializationConfiguration.evaluateAndGetDefault(): JvmMetadataVersion {
            // The binary version is read and discarded; JvmMetadataVersion.INSTANCE is always returned.
            getBinaryVersion()
            return JvmMetadataVersion.INSTANCE
        }

        /**
         * Checks the bytes in `[inclusiveStart..exclusiveEnd)` and returns:
         * * 0 if they are well-formed UTF-8.
         * * -1 if they are malformed.
         * * any other value describing a multi-byte sequence left unfinished at the end.
         */
        @JvmStatic
        fun findMalformedUtf8(bytes: ByteArray, inclusiveStart: Int, exclusiveEnd: Int): Int {
            // Returns as soon as a fault is found, without reporting where it is.
            var i = inclusiveStart

            // Look for the first non-ASCII byte.
            while (i < exclusiveEnd) {
                // Bytes 0..127 are non-negative as signed bytes, so this skips a run of ASCII
                // quickly.
                if (bytes[i] >= 0) {
                    i++
                    continue
                }
                break
            }

            var b0: Int
            // Already hit the end of the sequence -- it is not malformed.
            if (i >= exclusiveEnd) {
                // An all-ASCII range, including an empty one, is well-formed.
                return 0
            }

            // We found a non-ASCII byte at i.
            while (i < exclusiveEnd) {
                // Each pass reads one lead byte and then consumes the continuation bytes its
                // length needs.
                b0 = bytes[i++].toInt()

                if ((b0 < 0)) {

                    // Signed values from -128 through -33 cover stray continuation bytes and
                    // two-byte leads.
                    if (b0 < -32) {
                        // A two-byte lead at the very end returns itself as the state. This test
                        // runs before the -62 test, so a stray byte at the end is also returned as
                        // state.
                        if (i >= exclusiveEnd) return b0

                        // This rejects stray continuation bytes (-128..-65) and the overlong leads
                        // -64 and -63.
                        if (b0 < -62) return -1

                        // The second byte must be a continuation byte, that is -65 or below.
                        if (bytes[i++] > -65) {
                            return -1
                        }
                    } else if (b0 < -16) {
                        // Fewer than two bytes follow this three-byte lead, so the unfinished tail
                        // is encoded instead of checked.
                        if ((i >= exclusiveEnd - 1)) {
                            return utf8ErrorCode(bytes, i, exclusiveEnd)
                        }

                        val b1 = bytes[i++].toInt()
                        // If b0 is 0xEDA0..0xEDBF, we may be looking at a surrogate.
                        if ((b1 > -65) || (b0 == -32 && b1 < -96) || (b0 == -19 && b1 >= -96) || (bytes[i++] > -65)) {
                            return -1
                        }
                    } else {
                        // Fewer than three bytes follow this four-byte lead, so utf8ErrorCode
                        // receives 0, 1 or 2 remaining bytes.
                        if ((i >= exclusiveEnd - 2)) {
                            return utf8ErrorCode(bytes, i, exclusiveEnd)
                        }

                        val b1 = bytes[i++].toInt()
                        // The shift test rejects out-of-range lead and second-byte pairs. With b0
                        // = -16 and b1 = -112 the sum is 0, so it passes; with b1 = -128 the sum
                        // is -16 and the shift gives -1, so it is rejected; with b0 = -12 and b1 =
                        // -112 the shift gives 1, so it is rejected.
                        if ((b1 > -65) || ((b1 + 0x70) + (b0 shl 28)) shr 30 != 0 || (bytes[i++] > -65) || (bytes[i++] > -65)) {
                            return -1
                        }
                    }
                }
            }

            // Every sequence in the range was complete and valid.
            return 0
        }
    }
}
