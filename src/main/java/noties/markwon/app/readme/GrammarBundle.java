package noties.markwon.app.readme;

import io.noties.prism4j.annotations.PrismBundle;

/**
 * Asks the prism4j-bundler annotation processor to generate GrammarLocatorDef here, with the
 * grammars that MarkwonUtils uses to highlight code blocks in chat replies.
 */
@PrismBundle(include = {"clike", "c", "cpp", "java", "kotlin", "javascript", "json", "markup",
        "css", "python", "sql", "yaml", "go"}, grammarLocatorClassName = ".GrammarLocatorDef")
public class GrammarBundle {
}
