/*
 * Tests CommandTemplate as two linked chains of Operatorand nodes, one of operators and one of
 * operands, that toString writes out in turn. The tests check the counts and the output, and check
 * that removing a node at the head, middle or tail rejoins the next and previous links. They also
 * check that a clone is not changed by later edits to the line it was copied from.
 */
package com.ixvelin.ubqide;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class CommandTemplateTest {

    /**
     * Builds the shape "if x = 5": the constructor's node is the first operator, so each chain
     * ends up with two nodes.
     */
    private static CommandTemplate ifLine(Operatorand x, Operatorand equals, Operatorand five) {
        CommandTemplate line = new CommandTemplate(new Operatorand("if"));
        line.addOperand(x);
        line.addOperator(equals);
        line.addOperand(five);
        return line;
    }

    @Test
    void chainsAlternateOperatorsAndOperandsAndRemoveRelinks() {
        Operatorand x = new Operatorand("x"), equals = new Operatorand("="), five = new Operatorand("5");
        CommandTemplate line = ifLine(x, equals, five);
        line.setIndent("  ");
        assertEquals("  if x = 5 ", line.toString());
        // The two operators are "if" and "=", and the two operands are x and 5.
        assertEquals(2, line.getOperatorCount());
        assertEquals(2, line.getOperandCount());

        Operatorand mid = new Operatorand("y");
        line.addOperand(mid);
        // Removing the last operand must clear the next link of the node before it, here five.
        line.Remove(mid);                 // tail of the operand chain
        assertNull(five.getNext());
        line.Remove(x);                   // head of the operand chain
        assertEquals(five, line.getOperand());
        assertNull(five.getPrevious());
        assertEquals(1, line.getOperandCount());

        CommandTemplate three = ifLine(new Operatorand("a"), new Operatorand("+"), new Operatorand("b"));
        // Index 1 is the second operator, "+", because index 0 is the "if" from the constructor.
        Operatorand plus = three.getOperator(1);
        three.addOperator(new Operatorand("*"));
        three.Remove(plus);               // middle of the operator chain
        // With "+" gone, "*" shifts down to index 1 and its previous link must point at the head
        // operator.
        assertEquals("*", three.getOperator(1).getValue());
        assertEquals(three.getOperator(), three.getOperator(1).getPrevious());
        three.Remove(three.getOperator()); // head of the operator chain
        // Only "*" is left against operands a and b, and the expected text stops after a.
        assertEquals("* a ", three.toString());
    }

    @Test
    void cloneCopiesBothChains() {
        CommandTemplate line = ifLine(new Operatorand("x"), new Operatorand("="), new Operatorand("5"));
        CommandTemplate copy = (CommandTemplate) line.clone();
        // Changing the original's second operand from 5 to 6 leaves the copy printing 5, so the
        // copy must hold its own nodes and not share them.
        line.getOperand(1).setValue("6");
        assertEquals("if x = 5 ", copy.toString());
    }
}
