/*
 * Pairs an audio file with a start time value.
 */
package com.welrora.drameren.model

import java.io.File

data class AudioRecord(val startTime: Long, val audioFile: File)
