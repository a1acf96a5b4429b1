/*
 * Mutable axis-aligned rectangle stored as a min corner (x, y) and a max corner (maxX, maxY), with
 * edges included in hit tests. The no-arg constructor marks an unset area with -1 corners.
 */
package norvivex.plugins.favorite_ptt.view.workspace.simple;

public class RectangleEntity {
    public static final RectangleEntity EMPTY= new RectangleEntity(0,0,0,0);
    public double x,y,maxX, maxY;

    public RectangleEntity(double x, double y, double maxX, double maxY) {

        this.x = x;
        this.y = y;
        this.maxX = maxX;
        this.maxY = maxY;
    }
    public RectangleEntity(){
        this(-1,-1,-1,-1);
    }

    public boolean contains(double x, double y){
        return x>=this.x &&x<=maxX&&y>=this.y&&y<=maxY;
    }

    public void setBounds(double x, double y, double maxX, double maxY) {
        this.x = x;
        this.y = y;
        this.maxX = maxX;
        this.maxY = maxY;
    }

    public void setBounds(RectangleEntity r) {
        x = r.x;
        y = r.y;
        maxX = r.maxX;
        maxY = r.maxY;
    }
    /**
     * Grows the area by a third of its width and height on every side; for example, 0,0,30,60
     * yields -10,-20,40,80.
     */
    public RectangleEntity getActionArea(){
        double dx= (maxX-x)/3;
        double dy= (maxY-y)/3;
        return new RectangleEntity(x-dx,y-dy, maxX+dx, maxY+dy);
    }
}
