package talsatra.paging

import androidx.paging.PagingSource
import app.talsatra.TalsaTraListSource
import com.welrora.xzwy.mvvm.model.TalsaTraInfo

/** Makes a new page source of the assigned after-class homework, each time the pager asks. */
object TalsaTraPagingSourceFactory : () -> PagingSource<Int, TalsaTraInfo> {
    override fun invoke(): PagingSource<Int, TalsaTraInfo> = TalsaTraListSource()
}
