/*
 * Handles typed keys for one cell. A letter A to Z has its table code and its uppercase text
 * stored at the cell's index in the owner's arrays, and then those values are re-rendered.
 */
package unnamed;

class LetterKeyHandler implements KeyListener {
    Flags owner;
    Cell cell;

    LetterKeyHandler(Flags owner, Cell cell) {
        this.owner = owner;
        this.cell = cell;
    }

    @Override
    public void onKeyPressed(KeyEvent event) {}

    @Override
    public void onKeyTyped(KeyEvent event) {
        // Empty or whitespace-only text is dropped without a warning.
        if (event.getText().trim().isEmpty()) {
            return;
        }
        char letter = event.getText().toUpperCase().charAt(0);

        // Only the letters A to Z are accepted; anything else shows a warning.
        if (letter < 'A' || letter > 'Z') {
            WarningNotifier.instance().show(Constants.notLetterMessage, TextUtil.warningStyle, -0xa00);

            return;
        }
        // Only the first character was checked, but the whole uppercased text is looked up and
        // stored.
        Flags.shortValues(this.owner)[this.cell.index] = (short) LetterCodes.table.codeOf(
                event.getText().toUpperCase());
        Flags.textCells(this.owner)[this.cell.index].text = event.getText().toUpperCase();

        Flags.prepare(this.owner);
        Renderer3.render(Flags.shortValues(this.owner));
        Flags.release(this.owner);
    }
}
