package gpf.parser;

import java.util.List;

/*******
 * Define a branch token. This is a non leaf token, used to create a parse tree.
 ******/
public interface BranchToken extends Token
{
    /*******
     * Return an ordered list of the children of this token.
     * @return the children
     ******/
    List<Token> getChildren();

    /*******
     * Return the child at the given index.
     * @param index the child index
     * @return the child node for this index
     * @throws IndexOutOfBoundsException if the index is out of bounds
     ******/
    Token getChild(int index);

    /*******
     * Return the number of children of this token.
     * @return the number of children
     ******/
    int getChildCount();

    /*******
     * Return the index of the given child.
     * @param child the node to access
     * @return the index of this node or -1 if the node is not found.
     ******/
    int indexOfChild(Token child);
}
