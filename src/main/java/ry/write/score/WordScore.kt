package ry.write.score

/** What the recognition server said of each stroke file (stroke order right, stroke count difference), by file name. */
val wordStrokesOrderMap: MutableMap<String, StrokeInfo> = LinkedHashMap()
