package unnamed;

/**
 * Empty marker passed to the public RowViewHolder constructor, which keeps its no-argument
 * constructor private.
 */
public class RowViewHolderAccess {
}
