/*
 * Turns a matched pair of tilde runs into a strikethrough node in a parsed inline tree. The parser
 * hands process an opening and a closing run; process checks that they can pair, moves the nodes
 * between them under a new node, records source spans and returns how many tildes each side used.
 */
package app.text.delimiters;

import androidx.datastore.preferences.protobuf.v1_2;

import delimiterrules.DelimiterRule;

import nodes.Node;
import nodes.TextNode;

import runtime.SpanCollector;

import strikethrough.StrikethroughNode;

import java.util.Iterator;
import java.util.List;

import runs.DelimiterRun;

public final class TildeDelimiterRule implements DelimiterRule {
    public final boolean rightAssociative;

    public TildeDelimiterRule(boolean z) {
        this.rightAssociative = z;
    }

    @Override
    public final char getOpeningChar() {
        return '~';
    }

    @Override
    public final int process(DelimiterRun openingDelimiterRun, DelimiterRun closingDelimiterRun) {
        int k;
        List opener = openingDelimiterRun.characters;
        // Only runs of equal length, at most two, can pair: "~~a~~" goes on, while "~a~~" or
        // "~~~a~~~" return 0, meaning no match.
        if (opener.size() != closingDelimiterRun.characters.size() || opener.size() > 2) {
            return 0;
        }
        // The innermost delimiter nodes bound the content: the last character of the opener and
        // the first of the closer.
        TextNode opening = (TextNode) opener.get(opener.size() - 1);
        TextNode closing = (TextNode) closingDelimiterRun.characters.get(0);
        Node emph = new StrikethroughNode();
        SpanCollector contentNodes = new SpanCollector(5);
        contentNodes.addFromNodes((List) openingDelimiterRun.getOpeners(openingDelimiterRun.characters.size()));
        Iterator it = new v1_2(opening.next, closing, 0);
        while (it.hasNext()) {
            Node node = (Node) it.next();
            emph.appendChild(node);
            contentNodes.addSpans(node.getSourceSpans());
        }
        contentNodes.addFromNodes((List) closingDelimiterRun.getClosers(closingDelimiterRun.characters.size()));
        emph.setSourceSpans(contentNodes.getSpans());
        // Insert the new node right after the opening delimiter
        emph.unlink();
        Node next = opening.next;
        emph.next = next;
        if (next != null) {
            next.prev = emph;
        }
        emph.prev = opening;
        opening.next = emph;
        emph.parent = opening.parent;
        // When nothing follows the new node, it is now the parent's final child, so lastChild is
        // updated or it would still point at an earlier node.
        if (emph.next == null) {
            Node parent = emph.parent;
            parent.lastChild = emph;
        }
        // Returns the run length, 1 or 2 here, which equals the number of delimiter characters
        // taken from each side for the span lists.
        k = openingDelimiterRun.characters.size();
        return k;
    }

    /**
     * When the constructor flag is true, a run needs at least two tildes; otherwise one is enough.
     */
    @Override
    public final int getMinLength() {
        return this.rightAssociative ? 2 : 1;
    }

    @Override
    public final char getClosingChar() {
        return '~';
    }
}
