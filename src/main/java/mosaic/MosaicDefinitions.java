package mosaic;

import java.util.LinkedList;

public class MosaicDefinitions {
	
	public LinkedList<byte[]> getMosaic(short mosaic_type) {
		
		LinkedList<byte[]> mosaic = new LinkedList<byte[]>();
		
		switch (mosaic_type) {
		
		case 1:
			mosaic.add(new byte[] {});
			mosaic.add(new byte[] {});
			break;
			
		case 2:
			mosaic.add(new byte[] {});
			mosaic.add(new byte[] {});
			break;
		
		case 3:
			mosaic.add(new byte[] {});
			mosaic.add(new byte[] {});
			break;
		
		case 4:
			mosaic.add(new byte[] {});
			mosaic.add(new byte[] {});
			mosaic.add(new byte[] {});
			break;
		
		case 5:
			mosaic.add(new byte[] {});
			mosaic.add(new byte[] {});
			mosaic.add(new byte[] {});
			break;
		
		case 6:
			mosaic.add(new byte[] {});
			mosaic.add(new byte[] {});
			mosaic.add(new byte[] {});
			break;
		
		case 7:
			mosaic.add(new byte[] {});
			mosaic.add(new byte[] {});
			mosaic.add(new byte[] {});
			break;
		
		case 8:
			mosaic.add(new byte[] {});
			mosaic.add(new byte[] {});
			mosaic.add(new byte[] {});
			break;
			
		case 9:
			mosaic.add(new byte[] {});
			mosaic.add(new byte[] {});
			mosaic.add(new byte[] {});
			break;
			
		case 10:
			mosaic.add(new byte[] {});
			mosaic.add(new byte[] {});
			mosaic.add(new byte[] {});
			break;
			
		case 11:
			mosaic.add(new byte[] {});
			mosaic.add(new byte[] {});
			mosaic.add(new byte[] {});
			mosaic.add(new byte[] {});
			break;
			
		case 12:
			mosaic.add(new byte[] {});
			mosaic.add(new byte[] {});
			mosaic.add(new byte[] {});
			mosaic.add(new byte[] {});
			break;
			
		case 13:
			mosaic.add(new byte[] {});
			mosaic.add(new byte[] {});
			mosaic.add(new byte[] {});
			mosaic.add(new byte[] {});
			break;
			
		case 14:
			mosaic.add(new byte[] {});
			mosaic.add(new byte[] {});
			mosaic.add(new byte[] {});
			mosaic.add(new byte[] {});
			break;
			
		case 15:
			mosaic.add(new byte[] {});
			mosaic.add(new byte[] {});
			mosaic.add(new byte[] {});
			mosaic.add(new byte[] {});
			break;
			
		case 16:
			mosaic.add(new byte[] {});
			mosaic.add(new byte[] {});
			mosaic.add(new byte[] {});
			mosaic.add(new byte[] {});
			break;
			
		case 17:
			mosaic.add(new byte[] {});
			mosaic.add(new byte[] {});
			mosaic.add(new byte[] {});
			mosaic.add(new byte[] {});
			break;
			
		case 18:
			mosaic.add(new byte[] {});
			mosaic.add(new byte[] {});
			mosaic.add(new byte[] {});
			mosaic.add(new byte[] {});
			mosaic.add(new byte[] {});
			break;
			
		case 19:
			mosaic.add(new byte[] {});
			mosaic.add(new byte[] {});
			mosaic.add(new byte[] {});
			mosaic.add(new byte[] {});
			mosaic.add(new byte[] {});
			break;
			
		case 20:
			mosaic.add(new byte[] {});
			mosaic.add(new byte[] {});
			mosaic.add(new byte[] {});
			mosaic.add(new byte[] {});
			mosaic.add(new byte[] {});
			break;
			
		case 21:
			mosaic.add(new byte[] {});
			mosaic.add(new byte[] {});
			mosaic.add(new byte[] {});
			mosaic.add(new byte[] {});
			mosaic.add(new byte[] {});
			mosaic.add(new byte[] {});
			break;
			
		case 22:
			mosaic.add(new byte[] {});
			mosaic.add(new byte[] {});
			mosaic.add(new byte[] {});
			mosaic.add(new byte[] {});
			mosaic.add(new byte[] {});
			mosaic.add(new byte[] {});
			break;
			
		case 23:
			mosaic.add(new byte[] {});
			mosaic.add(new byte[] {});
			mosaic.add(new byte[] {});
			mosaic.add(new byte[] {});
			mosaic.add(new byte[] {});
			mosaic.add(new byte[] {});
			break;
			
		case 24:
			mosaic.add(new byte[] {});
			mosaic.add(new byte[] {});
			mosaic.add(new byte[] {});
			mosaic.add(new byte[] {});
			mosaic.add(new byte[] {});
			mosaic.add(new byte[] {});
			break;			
		
		case 25:
			mosaic.add(new byte[] {});
			mosaic.add(new byte[] {});
			mosaic.add(new byte[] {});
			mosaic.add(new byte[] {});
			mosaic.add(new byte[] {});
			mosaic.add(new byte[] {});
			break;
			
		case 26:
			mosaic.add(new byte[] {});
			mosaic.add(new byte[] {});
			mosaic.add(new byte[] {});
			mosaic.add(new byte[] {});
			mosaic.add(new byte[] {});
			mosaic.add(new byte[] {});
			mosaic.add(new byte[] {});
			break;
			
		case 27:
			mosaic.add(new byte[] {});
			mosaic.add(new byte[] {});
			mosaic.add(new byte[] {});
			mosaic.add(new byte[] {});
			mosaic.add(new byte[] {});
			mosaic.add(new byte[] {});
			mosaic.add(new byte[] {});
			break;
			
		case 28:
			mosaic.add(new byte[] {});
			mosaic.add(new byte[] {});
			mosaic.add(new byte[] {});
			mosaic.add(new byte[] {});
			mosaic.add(new byte[] {});
			mosaic.add(new byte[] {});
			mosaic.add(new byte[] {});
			mosaic.add(new byte[] {});
			break;
			
		case 29:
			mosaic.add(new byte[] {});
			mosaic.add(new byte[] {});
			mosaic.add(new byte[] {});
			mosaic.add(new byte[] {});
			mosaic.add(new byte[] {});
			mosaic.add(new byte[] {});
			mosaic.add(new byte[] {});
			mosaic.add(new byte[] {});
			break;
			
		case 30:
			mosaic.add(new byte[] {});
			mosaic.add(new byte[] {});
			mosaic.add(new byte[] {});
			mosaic.add(new byte[] {});
			mosaic.add(new byte[] {});
			mosaic.add(new byte[] {});
			mosaic.add(new byte[] {});
			mosaic.add(new byte[] {});
			mosaic.add(new byte[] {});
			break;
			
		default:
			mosaic.add(new byte[] {});
			mosaic.add(new byte[] {});
			break;
		}
		
		return mosaic;
	}	
}
