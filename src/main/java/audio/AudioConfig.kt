/*
 * A class with no members, wrapping an equally empty nested Settings class.
 */
package audio

class AudioConfig {
    class Settings
}
