/*
 * Orders files by modification time, oldest first, using a timestamp read once at construction;
 * files missing at that point read 0 and sort first.
 */
package com.velrolia.sdk_core

import java.io.File

class LastModifiedFile(val file: File) :
    Comparable<LastModifiedFile> {
    private val lastModified: Long

    init {
        lastModified = file.lastModified()
    }

    override fun compareTo(other: LastModifiedFile): Int {
        if (lastModified > other.lastModified) {
            return 1
        }
        return if (lastModified < other.lastModified) {
            -1
        } else {
            0
        }
    }
}
