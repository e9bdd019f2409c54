/*
 * Splits the whole text into lines that fit the view width and groups a fixed number of lines per
 * page. It also keeps the current page, a character-offset reading position and one selected line.
 * setText and setLayout both rebuild the line table through layout(), which then recovers the
 * current page from position. Navigation moves current and rewrites position to the first
 * character of the new page. Nothing is laid out until setLayout supplies a positive width and
 * height, and drawing and selection read the same line table and page geometry.
 */
package cn.almerio.zlibrary.text.view;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * 正文排版：按控件大小和字号把书籍文本分行、分页，并记录当前页和选中的行。
 * The loading thread sets the text while the UI thread lays out and draws, hence synchronized.
 */
public final class ItemsCallback {

    private String text = "";
    // 每行在全文中的起止偏移
    private int[] lineStarts = new int[16];
    /**
     * lineStarts and lineEnds are parallel arrays; only the first lineCount entries are valid, and
     * an end excludes the line break.
     */
    private int[] lineEnds = new int[16];
    private int lineCount;

    // 量字宽用，字号由setLayout给出
    private final Paint paint = new Paint();
    private int width;
    private int height;
    private int margin;
    private float lineHeight = 1;
    private int linesPerPage = 1;

    // 当前页（从0开始）；position是阅读位置的偏移，重新排版后据此找回当前页
    private int current;
    /**
     * position survives a re-layout, unlike current, which layout and restoreState recompute from
     * it.
     */
    private int position;
    /**
     * Index into the line table, or -1 for none; every re-layout and page move clears it.
     */
    private int selectedLine = -1;

    public synchronized void setText(String text, int position) {
        this.text = text;
        this.position = position;
        // Lays out at once with the current size; if setLayout has not run yet, the table stays
        // empty until it does.
        layout();
    }

    /** 大小和字号都没变时不重新排版。 */
    public synchronized void setLayout(float textSize, int width, int height) {
        if (textSize == paint.getTextSize() && width == this.width && height == this.height) {
            return;
        }
        paint.setTextSize(textSize);
        this.width = width;
        this.height = height;
        // With a zero width or height, layout() leaves the table empty and current at 0, and a
        // later call with real sizes fills it.
        layout();
    }

    // 段落按换行分开，每段再按宽度折行；行高为字号的1.5倍，四周留一个字号的边距
    private void layout() {
        // Clearing lineCount and selectedLine first means the early return leaves no stale lines
        // or selection.
        lineCount = 0;
        selectedLine = -1;
        if (width <= 0 || height <= 0) {
            current = 0;
            return;
        }
        float size = paint.getTextSize();
        margin = (int) size;
        lineHeight = size * 1.5f;
        // Example: size 20 on a view 640 pixels high gives margin 20, lineHeight 30 and (640 − 40)
        // / 30 = 20 lines a page; there is at least one line even when the view is smaller than
        // the margins.
        linesPerPage = Math.max(1, (int) ((height - 2 * margin) / lineHeight));
        // The wrapping width is never below one character size, so narrow views still make
        // progress.
        float maxWidth = Math.max(size, width - 2 * margin);
        int start = 0;
        while (start < text.length()) {
            int end = text.indexOf('\n', start);
            if (end < 0) {
                end = text.length();
            }
            // A trailing carriage return is dropped so CRLF text wraps like LF text.
            int lineEnd = end > start && text.charAt(end - 1) == '\r' ? end - 1 : end;
            int s = start;
            do {
                // breakText counts the characters that fit in maxWidth. max(1, …) forces at least
                // one character per line, so a glyph wider than the line cannot stall the loop,
                // and min caps the count at the paragraph end. An empty paragraph gets n = 0 and
                // still adds one empty line, which keeps blank lines on the page.
                int n = s < lineEnd ? Math.max(1, Math.min(lineEnd - s,
                        paint.breakText(text, s, lineEnd, true, maxWidth, null))) : 0;
                addLine(s, s + n);
                s += n;
            } while (s < lineEnd);
            // Steps past the newline; text that ends in a newline adds no extra empty line after
            // it.
            start = end + 1;
        }
        current = pageOf(position);
    }

    private void addLine(int start, int end) {
        if (lineCount == lineStarts.length) {
            // Doubling keeps appends cheap; lineCount is never 0 here because the arrays start
            // with 16 slots.
            lineStarts = java.util.Arrays.copyOf(lineStarts, lineCount * 2);
            lineEnds = java.util.Arrays.copyOf(lineEnds, lineCount * 2);
        }
        lineStarts[lineCount] = start;
        lineEnds[lineCount++] = end;
    }

    // 含有该偏移的行所在的页
    private int pageOf(int offset) {
        int line = 0;
        while (line + 1 < lineCount && lineStarts[line + 1] <= offset) {
            line++;
        }
        return line / linesPerPage;
    }

    private int pageCount() {
        // Ceiling division with at least one page even when there are no lines: 41 lines at 20 a
        // page give 3 pages.
        return Math.max(1, (lineCount + linesPerPage - 1) / linesPerPage);
    }

    public synchronized PageIndex getPageIndex() {
        // Converts the zero-based current page to one-based.
        return new PageIndex(current + 1, pageCount());
    }

    public synchronized TextViewState getStartPosition() {
        // After page moves this offset is the first character of the current page.
        return new TextViewState(position);
    }

    public synchronized void restoreState(TextViewState state) {
        // Does not re-layout; the page is looked up in the existing table, so a state saved under
        // another font size still maps to the page that holds that offset.
        position = state.position;
        current = pageOf(position);
        selectedLine = -1;
    }

    public synchronized void gotoStart() {
        gotoPage(1);
    }

    /** n从1开始，超出范围时取首页或末页。 */
    public synchronized void gotoPage(int n) {
        // Example with 5 pages: n = 7 clamps to current 4, and n = 0 to current 0.
        current = Math.max(0, Math.min(n, pageCount()) - 1);
        // Position becomes the start of the page's first line, or 0 when that page has no lines,
        // as with an empty table.
        position = current * linesPerPage < lineCount ? lineStarts[current * linesPerPage] : 0;
        selectedLine = -1;
    }

    public synchronized boolean nextPage() {
        if (current + 1 >= pageCount()) {
            return false;
        }
        // gotoPage is one-based, so current + 2 is the page after current.
        gotoPage(current + 2);
        return true;
    }

    public synchronized boolean previousPage() {
        if (current == 0) {
            return false;
        }
        // Read as one-based, current is the previous page.
        gotoPage(current);
        return true;
    }

    /** 画出第page页（从0开始）的各行，选中的行先画上底色。 */
    public synchronized void paint(Canvas canvas, int page, Paint textPaint, Paint selectionPaint) {
        // Rows are page-relative and start one margin from the top; the loop stops early on a last
        // page that is only partly filled.
        for (int i = 0; i < linesPerPage; i++) {
            int line = page * linesPerPage + i;
            if (line >= lineCount) {
                break;
            }
            float top = margin + i * lineHeight;
            if (line == selectedLine) {
                canvas.drawRect(margin, top, width - margin, top + lineHeight, selectionPaint);
            }
            // Baseline example: lineHeight 30 and text size 20 put it at top + 25 minus the
            // descent, roughly centring the glyphs in their row.
            canvas.drawText(text, lineStarts[line], lineEnds[line], margin,
                    top + (lineHeight + textPaint.getTextSize()) / 2 - textPaint.descent(), textPaint);
        }
    }

    /** 选中当前页上手指下的一行；空行或页外返回false。 */
    public synchronized boolean selectAt(float x, float y) {
        // floor keeps touches above the top margin negative, so they are rejected instead of being
        // rounded into row 0.
        int row = (int) Math.floor((y - margin) / lineHeight);
        int line = current * linesPerPage + row;
        // Only lines of the current page count, and empty lines from blank paragraphs are never
        // selected.
        if (row < 0 || row >= linesPerPage || line >= lineCount || lineStarts[line] == lineEnds[line]) {
            return false;
        }
        selectedLine = line;
        return true;
    }

    public synchronized boolean hasSelection() {
        return selectedLine >= 0;
    }

    public synchronized void clearSelection() {
        selectedLine = -1;
    }

    public synchronized String getSelectedText() {
        return selectedLine < 0 ? "" : text.substring(lineStarts[selectedLine], lineEnds[selectedLine]);
    }

    public synchronized int getSelectionStartY() {
        // Row top relative to the view; it holds while the selected line is on the current page.
        return (int) (margin + (selectedLine - current * linesPerPage) * lineHeight);
    }

    public synchronized int getSelectionEndY() {
        return (int) (getSelectionStartY() + lineHeight);
    }
}
