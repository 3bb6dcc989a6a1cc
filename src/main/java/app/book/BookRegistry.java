/*
 * Keeps a shared, thread-safe list of SmartBookBean books and answers lookups against it: which
 * book fits a pen mode and dot code, which page paper a book and page number name, and which page
 * rectangle contains a dot's coordinates. Every lookup scans `books` in list order and takes the
 * first match, returning null when nothing fits. The list is public and is filled by callers; the
 * registry never adds to it itself. One registry is shared through the static `instance` field,
 * which InstanceProvider creates lazily under its own lock if the field is ever null.
 */
package app.book;

import com.welrora.drameren.model.BookPagerRect;
import com.welrora.drameren.model.BookPaper;
import com.welrora.drameren.model.DotUnit;
import com.welrora.drameren.model.PenData;
import com.welrora.drameren.model.SmartBookBean;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

import kotlin.jvm.internal.Intrinsics;
import pen.PenModel;

/**
 * 图书注册表：专门管理图书与笔类型的匹配以及坐标命中检测。
 */
public final class BookRegistry {

    /**
     * Created eagerly, so the provider's null branch runs only if this field is set to null;
     * volatile makes a replacement visible to every thread that reads it next.
     */
    public static volatile BookRegistry instance = new BookRegistry();

    /**
     * One provider object under three names, so its monitor is the single lock guarding lazy
     * creation.
     */
    public static final InstanceProvider provider = new InstanceProvider();
    /** The name Java callers use for the provider (BookRegistry.Companion.getInstance()). */
    public static final InstanceProvider Companion = provider;
    /** The same provider under the name the drawing test screen uses (BookRegistry.Instance.getInstance()). */
    public static final InstanceProvider Instance = provider;

    /** The registry in the static form Kotlin screens call (BookRegistry.getInstance()). */
    public static BookRegistry getInstance() {
        return provider.getInstance();
    }

    public static final int[] pageTypeSeven = {7};

    public static final int[] pageTypeEight = {8};

    /**
     * Copy-on-write, so each scan below walks a snapshot: adds made during a scan neither throw
     * nor appear in it. When two books share an ID, the earlier one in the list always wins.
     */
    public final CopyOnWriteArrayList<SmartBookBean> books = new CopyOnWriteArrayList<>();

    public static final class InstanceProvider {

        /** The short form some screens call: the same registry. */
        public final BookRegistry get() {
            return getInstance();
        }

        public final BookRegistry getInstance() {
            // Double-checked creation: read the volatile field once, and only if it is null lock,
            // re-read and build a registry, so two racing threads still end up with a single
            // instance.
            BookRegistry it = instance;
            if (it == null) {
                synchronized (this) {
                    BookRegistry current = instance;
                    it = current;
                    if (current == null) {
                        BookRegistry bookRegistry = new BookRegistry();
                        instance = bookRegistry;
                        it = bookRegistry;
                    }
                }
            }
            return it;
        }
    }

    /**
     * 根据指定的坐标点（DotUnit）从图书注册表中查找对应的矩形区域（BookPagerRect）。
     *
     * @param dotUnit 包含图书ID、页码和坐标的点对象
     * @return 匹配到的 BookPagerRect 对象，若未找到则返回 null
     */
    public final BookPagerRect findRectAt(DotUnit dotUnit) {
        // 检查入参不能为空
        Intrinsics.checkNotNullParameter(dotUnit, "dotUnit");

        // 1. 根据 dotUnit 中的图书 ID 在图书列表中查找对应的图书实体
        SmartBookBean book = null;
        // Linear scan by book ID; the first match ends it.
        for (Object element : books) {
            if (((SmartBookBean) element).getBookId() == dotUnit.getBookId()) {
                book = (SmartBookBean) element;
                break;
            }
        }

        // 如果图书实体为空，提前返回 null
        if (book == null) {
            return null;
        }

        // 2. 获取页码索引（页码从 1 开始，索引从 0 开始）
        int idx = dotUnit.getPageId() - 1;

        // 3. 检查页码索引是否合法：不能小于 0，且不能超过图书的总页数
        if (idx < 0 || idx >= book.getPageList().size()) {
            // Page IDs are 1-based, so pageId 0 gives index -1 and pageId 5 on a 4-page book gives
            // index 4, equal to the size; both fall outside the list and return null.
            return null;
        }

        // 4. 从对应页面的矩形列表中，寻找包含当前坐标点的那个矩形
        BookPagerRect book2 = null;
        // Rectangles are tested in list order, so where rectangles overlap the earliest containing
        // one is returned.
        for (Object element : book.getPageList().get(idx).getPagerRectList()) {
            // 遍历检查每个矩形，判断其是否包含坐标
            if (((BookPagerRect) element).getRectF().contains(dotUnit.getX(), dotUnit.getY())) {
                book2 = (BookPagerRect) element;
                break;
            }
        }

        // 5. 返回查找到的对象或 null
        return book2;
    }
    /**
     * 得分矩形 (rect-score) 的命中检测。
     * 逻辑：仅在点击区域位于得分区时返回对应矩形。
     */
    public final BookPagerRect findRectAtScore(DotUnit dotUnit) {
        // Same book and page lookup as findRectAt, but the hit test uses each rectangle's
        // getRectScore area instead of getRectF, and the whole BookPagerRect is returned on a hit.
        Intrinsics.checkNotNullParameter(dotUnit, "dotUnit");

        // 1. 定位图书
        SmartBookBean book = null;
        Iterator it = books.iterator();
        while (true) {
            if (it.hasNext()) {
                Object next = it.next();
                if (((SmartBookBean) next).getBookId() == dotUnit.getBookId()) {
                    book = (SmartBookBean) next;
                    break;
                }
            } else {
                break;
            }
        }

        if (book == null) {
            return null;
        }

        // 2. 页码索引合法性校验
        int idx = dotUnit.getPageId() - 1;
        if (idx < 0 || idx >= book.getPageList().size()) {
            return null;
        }

        // 3. 遍历该页所有矩形，精准匹配得分区
        Iterator it2 = book.getPageList().get(idx).getPagerRectList().iterator();
        while (true) {
            if (it2.hasNext()) {
                Object next = it2.next();
                // 使用 getRectScore 检测得分区域
                if (((BookPagerRect) next).getRectScore().contains(dotUnit.getX(), dotUnit.getY())) {
                    return (BookPagerRect) next;
                }
            } else {
                // Reached when no score area holds the point, including a page with no rectangles.
                return null;
            }
        }
    }

    /**
     * 根据笔模式与点码页码匹配图书，不支持的模式返回 null。
     */
    public final SmartBookBean findBookByPen(PenModel mode, int dotCode) {
        // The pen type compared below comes from mode.code, while the branch is chosen by
        // mode.ordinal(); a null mode throws here. Ordinal 0 and ordinals above 4 fall through to
        // null.
        int penTypeValue = mode.code;

        switch (mode.ordinal()) {
            case 1:
            case 2:
                // 优先按笔类型与页码范围匹配图书
                SmartBookBean filterPaper = books.stream().filter((bookObj) ->{
                    // Page bounds are inclusive: for a book with matching pen type, pageFrom 10
                    // and pageTo 20, dotCode 20 matches and dotCode 21 does not.
                    return bookObj.getPenType() == penTypeValue && dotCode >= bookObj.getPageFrom() && dotCode <= bookObj.getPageTo();
                }).findFirst().orElse(null);
                if (filterPaper != null) {
                    return filterPaper;
                }

                // 备选：匹配笔数据
                return books.stream().filter(bookObj -> {
                    PenData i;
                    return (i = anyElement(bookObj.getPenDataList(), (penData)   -> penTypeValue == penData.getPenType() && dotCode >= penData.getPageStart() && dotCode <= penData.getPageEnd())) != null;
                }).findFirst().orElse(null);

            // In this mode the dot code is taken as a book ID rather than a page number.
            case 3:
                // 按图书 ID 查找
                return findBookById(dotCode);

            case 4:
                // 匹配笔数据
                return books.stream().filter(bookObj -> {
                    return anyElement(bookObj.getPenDataList(), (penData) ->penTypeValue == penData.getPenType() && dotCode >= penData.getPageStart() && dotCode <= penData.getPageEnd() )!= null;
                }).findFirst().orElse(null);
        }
        return null;
    }

    // 返回第一个满足条件的元素，列表为空或 null 时返回 null
    private static <T> T anyElement(Iterable<T> entity, Predicate<? super T> witchItem) {
        // A null list counts as having no match, so books without pen data are skipped rather than
        // throwing.
        if (entity == null) {
            return null;
        }
        for (T item : entity) {
            if (witchItem.test(item)) {
                return item;
            }
        }
        return null;
    }

    public final BookPaper getPaper(int bookId, int pageNo) {
        BookPaper paper = null;
        SmartBookBean bean = null;

        // 查找对应的图书
        for (Object element : books) {
            if (((SmartBookBean) element).getBookId() == bookId) {
                bean = (SmartBookBean) element;
                break;
            }
        }
        // pageNo is 1-based: in a 3-page book pageNo 3 reads index 2, while pageNo 0 or 4 leaves
        // paper null.
        if (bean != null) {
            // pageNo 从 1 开始
            if (pageNo >= 1 && bean.getPageList().size() >= pageNo) {
                paper = bean.getPageList().get(pageNo-1);
            }
        }
        return paper;
    }

    /**
     * Linear scan by ID; returns the first book with that ID, or null if none has it.
     */
    public final SmartBookBean findBookById(int bookId) {
        SmartBookBean book = null;
        for (Object bookObj : this.books) {
            if (((SmartBookBean) bookObj).getBookId() == bookId) {
                book = (SmartBookBean) bookObj;
                break;
            }
        }
        return book;
    }

    /**
     * Public, so separate registries can be built; each starts with its own empty list, apart from
     * the shared instance.
     */
    public BookRegistry() {

    }
}
