/*
 * Models one command as two doubly linked lists of Operatorand nodes, operators and operands, plus
 * an indent prefix. Nodes are appended at the tail, unlinked by reference, and reached by walking
 * next links from each list's head. OperatorCount and OperandCount track the list lengths and
 * drive indexed access and cloning, so they must stay in step with the lists. toString interleaves
 * the two lists into one line of text, and clone rebuilds both lists from cloned nodes.
 */
package com.ixvelin.ubqide;

import java.io.Serializable;

public final class CommandTemplate implements Cloneable, Serializable
{
    //definitions of all commands...
    static String[] timerCommands =  { "add", "remove" };
    static String[] mathOperators =  { "+", "-", "/", "*", "mod","random","AND","OR","XOR" };    
    static String[] booleanOperators = { "or", "and" };
    static String[] logicalOperators = { "=", "!=", "<", "<=", ">", ">=" };
    static String[] binaryCommands = { "off", "on" };
    static String[] lampCommands = { "off", "on", "latch bits", "toggle", "toggle bits" };
    static String[] booleanCommands = { "true", "false" };
    static String[] commands = { "assign", "call", "display", "go to", "if", "label",
            "lamp", "rem", "score", "solenoid", "sound", "timer" };
    //End of command definitions

    Operatorand operator, operand = null;
    /**
     * Put in front of the text that toString builds.
     */
    String Indent = "";
    
    /**
     * The counts start at 0 and 1 because the no-argument constructor creates one operator node
     * and no operands.
     */
    int OperandCount = 0;
    int OperatorCount = 1;

    public CommandTemplate()
    {
        operator = new Operatorand();
    }


    public CommandTemplate(Operatorand operator)
    {
        this.operator = operator;
    }


    /**
     * Walks from the head to the last node and links the new node after it, so each append walks
     * the whole list. An empty list takes the new node as its head, and the count rises in both
     * cases.
     */
    public void addOperator(Operatorand Operator)
    {
        //find the last element in the list
        Operatorand item = operator;
        if (item == null)
        {
            operator = Operator;
        }
        else
        {
            while (item.getNext() != null)
            {
                item = item.getNext();
            }
            item.setNext(Operator);
            Operator.setPrevious(item);
        }
        OperatorCount++;
    }


    public void addOperand(Operatorand Operand)
    {
        //find the last element in the list
        Operatorand item = operand;
        if (item == null)
        {
            operand = Operand;
        }
        else
        {
            while (item.getNext() != null)
            {
                item = item.getNext();
            }
            item.setNext(Operand);
            Operand.setPrevious(item);
        }
        OperandCount++;
    }


    /**
     * Matches by reference, not by value, and searches the operator list before the operand list.
     * A node found in neither list leaves everything unchanged. Removing a head node moves that
     * list's head to the next node.
     */
    public void Remove(Operatorand node)
    {
        Operatorand item = operator;
        //First search the operators...
        while (item != null)
        {
            if (node == item)
            {
                if (item.getPrevious() != null)
                    item.getPrevious().setNext(item.getNext());
                else
                    operator = item.getNext();
                if (item.getNext() != null)
                    item.getNext().setPrevious(item.getPrevious());
                OperatorCount--;
                return;
            }
            item = item.getNext();
        }
        //...then the operands
        item = operand;
        while (item != null)
        {
            if (node == item)
            {
                if (item.getPrevious() != null)
                    item.getPrevious().setNext(item.getNext());
                else
                    operand = item.getNext();
                if (item.getNext() != null)
                    item.getNext().setPrevious(item.getPrevious());
                OperandCount--;
                return;
            }
            item = item.getNext();
        }
    }


    /**
     * Replaces the head without changing OperatorCount, so the caller must set the count to match
     * the new list.
     */
    public void setOperator(Operatorand item)
    {
        operator = item;
    }


    public void setOperand(Operatorand item)
    {
        operand = item;
    }


    public void setIndent(String indent)
    {
        Indent = indent;
    }


    public int getOperandCount()
    {
        return OperandCount;
    }


    public int getOperatorCount()
    {
        return OperatorCount;
    }


    /**
     * Only the counter changes and the list is untouched, so the caller must keep it equal to the
     * real length for getOperand(int) and clone.
     */
    public void setOperandCount(int OperandNumber)
    {
        OperandCount = OperandNumber;
    }


    public void setOperatorCount(int OperatorNumber)
    {
        OperatorCount = OperatorNumber;
    }


    public Operatorand getOperator()
    {
        return operator;
    }


    public String getIndent()
    {
        return Indent;
    }


    /**
     * Follows index next links from the head, so index 0 returns the head itself.
     */
    public Operatorand getOperator(int index) throws ArrayIndexOutOfBoundsException
    {
        Operatorand item = operator;
        if (index < 0 || index > OperatorCount)
        {
            throw new ArrayIndexOutOfBoundsException();
        }
        for (int i = 0; i < index; i++)
        {
            item = item.getNext();
        }
        return item;
    }


    public Operatorand getOperand()
    {
        return operand;
    }


    public Operatorand getOperand(int index) throws ArrayIndexOutOfBoundsException
    {
        Operatorand item = operand;
        if (index < 0 || index > OperandCount)
        {
            throw new ArrayIndexOutOfBoundsException();
        }
        for (int i = 0; i < index; i++)
        {
            item = item.getNext();
        }
        return item;
    }
    
    /**
     * Recursively pairs the nth operator with the nth operand. Output ends when the operators run
     * out. If the operands run out first, that operator's value ends the text and any later
     * operators are dropped. For example, operators a, b, c with operand x gives "a x b".
     */
    private String format(Operatorand operation, Operatorand target)
    {
        if (operation == null)
        {
            return "";
        }

        if (target == null)
        {
            return operation.getValue();
        }

        return operation.getValue() + " " + target.getValue() + " " + format(operation.getNext(), target.getNext());
    }


    public String toString()
    {
        return Indent + format(operator, operand);
    }


    /**
     * The copy starts from a clone of the head operator, with a count of 1. Then each operand is
     * cloned in order, then the operators from index 1 onward. The copy's counts therefore come
     * from the increments in addOperand and addOperator, not from this object's fields.
     */
    public Object clone()
    {
        CommandTemplate copy = new CommandTemplate((Operatorand)(this.getOperator().clone())); //first create a commandtemplate
        //then add the operands
        for(int i=0;i<OperandCount;i++)
        {
            copy.addOperand((Operatorand)this.getOperand(i).clone());
        }
        //now fill up the rest of the operatorands
        for(int i=1;i<OperatorCount;i++)
        {
            copy.addOperator((Operatorand)this.getOperator(i).clone());
        }
        return copy;
    }
}
