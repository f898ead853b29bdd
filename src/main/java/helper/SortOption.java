/*
 * Holds four strings set one at a time, with no constructor arguments and no checks.
 * SortSpinnerAdapter draws label and arrow, while column and order are the pair
 * TranslationDatabase.find sorts by. Nothing here keeps arrow and order in step.
 */
package helper;

/**
 * One row of the sort spinner: the label and arrow it shows, and the column and order it sorts by.
 */
public class SortOption {

    private String label;
    private String column;
    private String order;
    private String arrow;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getColumn() {
        return column;
    }

    public void setColumn(String column) {
        this.column = column;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    /**
     * "up" or "down".
     */
    public String getArrow() {
        return arrow;
    }

    public void setArrow(String arrow) {
        this.arrow = arrow;
    }
}
