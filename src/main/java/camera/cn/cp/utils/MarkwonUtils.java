/*
 * Builds Markwon markdown renderers and a RecyclerView adapter for showing markdown. getMarkwon
 * combines the image, HTML and table-entry plugins with one shared plugin that logs each build and
 * render hook and also replaces how fenced code blocks are rendered. getCopyCodeMarkdown adds
 * Prism4j syntax highlighting instead of the shared plugin, and attaches two spans to each fenced
 * code block: a clickable span that reads back the block's text, and a margin span that draws a
 * copy icon at the block's first line. getMarkwonAdapter gives code blocks and tables their own
 * item layouts and puts every other node in a default layout.
 */
package camera.cn.cp.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.LeadingMarginSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import camera.cn.cp.R;

import com.cp.blelibrary.Logger;

import io.noties.markwon.AbstractMarkwonPlugin;
import io.noties.markwon.Markwon;
import io.noties.markwon.MarkwonConfiguration;
import io.noties.markwon.MarkwonPlugin;
import io.noties.markwon.MarkwonSpansFactory;
import io.noties.markwon.MarkwonVisitor;
import io.noties.markwon.RenderProps;
import io.noties.markwon.SpanFactory;
import io.noties.markwon.core.MarkwonTheme;
import io.noties.markwon.html.HtmlPlugin;
import io.noties.markwon.image.ImagesPlugin;
import io.noties.markwon.recycler.MarkwonAdapter;
import io.noties.markwon.recycler.SimpleEntry;
import io.noties.markwon.recycler.table.TableEntry;
import io.noties.markwon.recycler.table.TableEntryPlugin;
import io.noties.markwon.syntax.Prism4jThemeDefault;
import io.noties.markwon.syntax.SyntaxHighlightPlugin;
import io.noties.markwon.utils.LeadingMarginUtils;
import io.noties.prism4j.Prism4j;

import noties.markwon.app.readme.GrammarLocatorDef;

import org.commonmark.ext.gfm.tables.TableBlock;
import org.commonmark.node.FencedCodeBlock;
import org.commonmark.node.Node;
import org.commonmark.parser.Parser;

public class MarkwonUtils {
    /**
     * One static instance is reused by every Markwon that getMarkwon builds. Each hook except
     * configureVisitor calls super and then only logs, so those hooks keep the library's default
     * behaviour.
     */
    static MarkwonPlugin abstractMarkwonPlugin = new AbstractMarkwonPlugin() {

        @Override
        public void configure(@NonNull Registry registry) {
            super.configure(registry);
            Logger.i("MarkwonUtils", "configure:");
        }

        @Override
        public void configureParser(@NonNull Parser.Builder builder) {
            super.configureParser(builder);
            Logger.i("MarkwonUtils", "configureParser:");
        }

        @Override
        public void configureTheme(@NonNull MarkwonTheme.Builder builder) {
            super.configureTheme(builder);
            Logger.i("MarkwonUtils", "configureTheme:");
        }

        @Override
        public void configureConfiguration(@NonNull MarkwonConfiguration.Builder builder) {
            super.configureConfiguration(builder);
            Logger.i("MarkwonUtils", "configureConfiguration:");
        }

        @Override
        public void configureVisitor(@NonNull MarkwonVisitor.Builder builder) {
            // Fenced code is rendered by passing the info string after the fence and the trimmed
            // code to the configuration's highlighter, then appending the result as is. No spans
            // are set for the node and no line breaks are added around it. getMarkwon adds no
            // highlighting plugin, so the output depends on the configuration's default
            // highlighter.
            builder.on(FencedCodeBlock.class, new MarkwonVisitor.NodeVisitor<FencedCodeBlock>() {
                @Override
                public void visit(@NonNull MarkwonVisitor visitor, @NonNull FencedCodeBlock fencedCodeBlock) {

                    Logger.i("MarkwonUtils", "visitor" + visitor + "--fencedCodeBlock:" + fencedCodeBlock.getInfo());
                    // obtain code highlight util and obtain code string
                    final CharSequence highlighted = visitor.configuration().syntaxHighlight().highlight(fencedCodeBlock.getInfo(), fencedCodeBlock.getLiteral().trim());

                    // integrate it into current builder
                    visitor.builder().append(highlighted);
                }
            });
            Logger.i("MarkwonUtils", "configureVisitor:");
        }

        @Override
        public void configureSpansFactory(@NonNull MarkwonSpansFactory.Builder builder) {
            super.configureSpansFactory(builder);
            Logger.i("MarkwonUtils", "configureSpansFactory:");
        }

        @NonNull
        @Override
        public String processMarkdown(@NonNull String markdown) {
            Logger.i("MarkwonUtils", "processMarkdown:");
            return super.processMarkdown(markdown);
        }

        @Override
        public void beforeRender(@NonNull Node node) {
            super.beforeRender(node);
            Logger.i("MarkwonUtils", "beforeRender:");
        }

        @Override
        public void afterRender(@NonNull Node node, @NonNull MarkwonVisitor visitor) {
            super.afterRender(node, visitor);
            Logger.i("MarkwonUtils", "afterRender:");
        }

        @Override
        public void beforeSetText(@NonNull TextView textView, @NonNull Spanned markdown) {
            super.beforeSetText(textView, markdown);
            // Logs both the TextView's previous text and the full rendered markdown, so a long
            // document produces an equally long log entry.
            Logger.i("MarkwonUtils", "beforeSetText:" + textView.getText() + "--markdown:" + markdown);
        }

        @Override
        public void afterSetText(@NonNull TextView textView) {
            super.afterSetText(textView);
            Logger.i("MarkwonUtils", "afterSetText:" + textView.getText());
        }
    };

    /**
     * Builds a new Markwon on each call. Callers that render often should keep the returned
     * instance rather than calling this again.
     */
    public static Markwon getMarkwon(Context context) {
        return Markwon.builder(context)
                .usePlugin(ImagesPlugin.create())
                .usePlugin(HtmlPlugin.create())
                .usePlugin(TableEntryPlugin.create(context))
                .usePlugin(abstractMarkwonPlugin)
                .build();
    }

    /**
     * Fenced code blocks use the code-block layout. Tables use a table layout whose cells are
     * inflated from a layout that is itself the text view. Any other node is rendered into
     * text_view of adapter_node.
     */
    public static MarkwonAdapter getMarkwonAdapter() {
        final SimpleEntry simpleEntry = SimpleEntry.create(R.layout.adapter_node_code_block, R.id.text_view);
        return MarkwonAdapter.builder(R.layout.adapter_node, R.id.text_view)
                .include(FencedCodeBlock.class, simpleEntry)
                .include(TableBlock.class, TableEntry.create(builder -> builder
                        .tableLayout(R.layout.adapter_node_table_block, R.id.table_layout)
                        .textLayoutIsRoot(R.layout.view_table_entry_cell)
                        .build()))
                .build();
    }

    /**
     * Prism4j gets its grammars from GrammarLocatorDef and uses a theme with a transparent
     * background. The shared logging plugin is not added here, so fenced code goes through the
     * library's own visitor and keeps spans from the factories below.
     */
    public static Markwon getCopyCodeMarkdown(Context context) {
        return Markwon.builder(context)
                .usePlugin(ImagesPlugin.create())
                .usePlugin(HtmlPlugin.create())
                .usePlugin(TableEntryPlugin.create(context))
                .usePlugin(SyntaxHighlightPlugin.create(new Prism4j(new GrammarLocatorDef()), Prism4jThemeDefault.create(Color.TRANSPARENT)))
                .usePlugin(new AbstractMarkwonPlugin() {
                    @Override
                    public void configureSpansFactory(@NonNull MarkwonSpansFactory.Builder builder) {
                        super.configureSpansFactory(builder);
                        // appendFactory keeps the factories registered before it, so each code
                        // block gets both new spans on top of its existing ones. A new
                        // CopyContentsSpan is created per block because onClick finds its own text
                        // range through getSpanStart(this).
                        builder.appendFactory(FencedCodeBlock.class, (configuration, props) -> new MarkwonUtils.CopyContentsSpan());

                        // 代码 复制图标
                        builder.appendFactory(FencedCodeBlock.class, new SpanFactory() {
                            @Override
                            public Object getSpans(@NonNull MarkwonConfiguration configuration, @NonNull RenderProps props) {
                                // The drawable is fetched through the captured context each time a
                                // code block is rendered.
                                return new MarkwonUtils.CopyIconSpan(context.getDrawable(R.mipmap.copy));
                            }
                        });
                    }
                })
                .build();
    }

    /**
     * Reserves no margin, so the icon is drawn over the start of the block's text rather than
     * beside it.
     */
    public static class CopyIconSpan implements LeadingMarginSpan {
        Drawable icon;

        public CopyIconSpan(Drawable icon) {
            this.icon = icon;
            // Bounds are set from the intrinsic size only when none were set. Bounds supplied by
            // the caller are kept, and without bounds the drawable would draw nothing.
            if (this.icon.getBounds().isEmpty()) {
                this.icon.setBounds(0, 0, this.icon.getIntrinsicWidth(), this.icon.getIntrinsicHeight());
            }
        }

        @Override
        public int getLeadingMargin(boolean first) {
            return 0;
        }

        @Override
        public void drawLeadingMargin(Canvas canvas, Paint paint, int x, int dir, int top, int baseline, int bottom, CharSequence text, int start, int end, boolean first, Layout layout) {
            // draw the icon only once, at the first line of the span
            if (!LeadingMarginUtils.selfStart(start, text, this)) {
                return;
            }
            // Saving and restoring in finally stops the translate and scale from affecting later
            // drawing, even if draw throws.
            int save = canvas.save();
            try {
                canvas.translate(x, top);
                // Scaling after translating grows the icon from the line's top-left corner. For
                // example, a 24×24 intrinsic icon is drawn at 60×60 pixels, which can be taller
                // than the line.
                canvas.scale(2.5f, 2.5f);
                icon.draw(canvas);
            } finally {
                canvas.restoreToCount(save);
            }
        }
    }

    /**
     * A click only reads and logs the trimmed text covered by this span; nothing else is done with
     * it.
     */
    public static class CopyContentsSpan extends ClickableSpan {
        @Override
        public void onClick(@NonNull View widget) {
            // This assumes the clicked view is a TextView whose text is Spanned. Any other view or
            // text type makes these casts throw ClassCastException.
            Spanned text = (Spanned) ((TextView) widget).getText();

            String contents = text.subSequence(text.getSpanStart(this), text.getSpanEnd(this)).toString().trim();
            Logger.i("CopyContentsSpan", "contents:" + contents);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(Color.BLACK); // 设置字体颜色为黑色
            ds.setUnderlineText(false); // 取消字体下划线
        }
    }
}
