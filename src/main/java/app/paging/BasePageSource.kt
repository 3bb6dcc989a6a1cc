/*
 * Maps Paging loads onto numbered pages: each load calls fetchPage with a 1-based page and a size
 * fixed at the first load. getRefreshKey recovers a page number from the page nearest the anchor.
 */
package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState

/**
 * 分页适配
 */
abstract class BasePageSource<Value : Any> : PagingSource<Int, Value>() {
    // Page size taken from the initial load and kept for every later page.
    private var pageSize = 0
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Value> {
        return loadInternal(params)
    }

    private suspend fun loadInternal(params: LoadParams<Int>): LoadResult<Int, Value> {
        return try {
            val page = params.key ?: 1
            if (pageSize == 0) pageSize = params.loadSize
            // A null result becomes an Error; an empty list gives a null next key, which ends
            // appending.
            val results = fetchPage(page, pageSize) ?: return LoadResult.Error(Exception())
            LoadResult.Page(
                results,
                if (page > 1) page - 1 else null,
                if (results.isNotEmpty()) page + 1 else null,
                Int.MIN_VALUE,
                Int.MIN_VALUE
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    abstract suspend fun fetchPage(page: Int, pageSize: Int): List<Value>?

    override fun getRefreshKey(state: PagingState<Int, Value>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.let {
                // For page 3, prevKey 2 plus one or nextKey 4 minus one both give 3.
                it.prevKey?.plus(1) ?: it.nextKey?.minus(1)
            }
        }
    }
}
