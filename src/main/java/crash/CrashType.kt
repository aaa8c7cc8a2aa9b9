// The kinds of crash a crash log is written for.
package crash

enum class CrashType {
    JAVA
}
