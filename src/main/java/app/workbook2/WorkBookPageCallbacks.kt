package app.workbook2

import app.book.BookRegistry
import app.utils.JsonUtils
import com.welrora.drameren.model.SmartBookBean
import com.welrora.xzwy.mvvm.model.WorkBookBean
import com.welrora.xzwy.room.dao.BookConfigDao
import com.welrora.xzwy.room.entity.BookConfigEntity
import java.io.File

/**
 * Takes in the book config files that BookConfigViewModel downloads for [books]: each file (a book's JSON, a
 * SmartBookBean with its pages and areas) goes into BookRegistry in place of an older copy of that book, and its
 * path and the book's updateTime are stored in Room so the next sync finds it current.
 */
class WorkBookPageCallbacks(private val books: List<WorkBookBean>) {

    /** Reads a downloaded config (objectKey = the book id), records it in Room, then runs [onDone]. */
    fun praiseBookConfigFiles(path: String, dao: BookConfigDao, objectKey: String, onDone: Function0<Unit>) {
        if (loadBook(path)) {
            val updateTime = books.firstOrNull { it.bookId == objectKey }?.updateTime ?: ""
            val entity = BookConfigEntity(objectKey, path, updateTime)
            if (dao.findByBookId(objectKey) == null) dao.insert(entity) else dao.update(entity)
        }
        onDone.invoke()
    }

    /** Puts the book in the file into the registry; false when the file is missing or not a book. */
    fun loadBook(path: String): Boolean {
        val file = File(path)
        if (!file.exists()) return false
        val book = try {
            JsonUtils.gson.fromJson(file.readText(), SmartBookBean::class.java)
        } catch (e: RuntimeException) {
            null
        } ?: return false
        val registry = BookRegistry.provider.getInstance()
        registry.books.removeAll { it.bookId == book.bookId }
        registry.books.add(book)
        return true
    }
}
