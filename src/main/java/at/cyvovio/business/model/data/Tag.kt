package at.cyvovio.business.model.data

fun Tag.getThemeSpecificImage(isDarkMode: Boolean): String? =
    if (isDarkMode) {
        // In dark mode, a null or empty imageDark falls back to image.
        imageDark.let { if (imageDark.isNullOrEmpty()) image else imageDark }
    } else {
        image
    }
