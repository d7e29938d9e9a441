/*
 * Plain mutable pair of public integer coordinates, x and y, unvalidated.
 */
package cn.dallevan.channel.aligame.game.jigsaw;

/**
 * 小块坐标点
 *
 */
public class JigsawCell {
    public int x;
    public int y;
}
