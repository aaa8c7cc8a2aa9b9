package audiofocus

interface AudioFocusHelper
